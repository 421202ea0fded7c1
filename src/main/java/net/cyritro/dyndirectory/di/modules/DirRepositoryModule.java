/*
 * Dagger module that binds the directory's DirRepository into a map keyed by DirViewModel.class
 * and provides the singleton DirRepositoryFactory that reads that map.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;
import net.cyritro.dyndirectory.di.scopes.DirViewModelKey;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel;

@dagger.Module
public class DirRepositoryModule {

    @Provides
    @IntoMap
    @Singleton
    @DirViewModelKey(DirViewModel.class)
    DirRepository provideDirRepository() {
        // As a singleton map entry, this instance is what getRepository(DirViewModel.class)
        // returns on every call within the component.
        return DirRepository.newInstance();
    }

    @Provides
    @Singleton
    DirRepositoryFactory provideRepositoryFactory() {
        return new DirRepositoryFactory();
    }

}
