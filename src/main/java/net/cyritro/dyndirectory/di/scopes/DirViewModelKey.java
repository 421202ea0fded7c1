/*
 * Dagger map key that tags provider methods with a ViewModel subclass, so bound ViewModels are
 * collected into a map keyed by their class.
 */
package net.cyritro.dyndirectory.di.scopes;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DirViewModelKey {
    Class<? extends ViewModel> value();
}
