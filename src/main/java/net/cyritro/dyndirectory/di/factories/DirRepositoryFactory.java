/*
 * Returns a DirRepository for a given view-model class by looking it up in a provider map that the
 * directory component injects during construction.
 */
package net.cyritro.dyndirectory.di.factories;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;

public final class DirRepositoryFactory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<DirRepository>> repositories;

    public DirRepositoryFactory() {
        // Without a component at this point, repositories stays null and any later getRepository
        // call fails.
        if (Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().injectDeps(this);
    }

    public DirRepository getRepository(final Class<? extends ViewModel> modelClass) {
        Provider<DirRepository> repositoryProvider = repositories.get(modelClass);
        return repositoryProvider.get();
    }
}
