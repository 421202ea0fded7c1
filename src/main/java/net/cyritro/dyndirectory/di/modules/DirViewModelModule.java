/*
 * Dagger module that binds a new DirViewModel into the class-keyed ViewModel map, unscoped so each
 * lookup creates one, and provides the singleton DirViewModelFactory that reads that map.
 */
package net.cyritro.dyndirectory.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;
import net.cyritro.dyndirectory.di.scopes.DirViewModelKey;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel;

@dagger.Module
public final class DirViewModelModule {

    @Provides
    @IntoMap
    @DirViewModelKey(DirViewModel.class)
    ViewModel provideDirViewModel() {
        return new DirViewModel();
    }

    @Provides
    @Singleton
    DirViewModelFactory provideViewModelFactory() {
        return new DirViewModelFactory();
    }

}
