/*
 * Dagger map key that labels each multibound provider method with the ViewModel subclass it
 * supplies.
 */
package net.cyritro.dynmessagediffusion.di.scopes;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MsgDiffViewModelKey {
    Class<? extends ViewModel> value();
}
