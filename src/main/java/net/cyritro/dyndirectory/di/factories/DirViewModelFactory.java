/*
 * Acts as a ViewModelProvider.Factory that builds each requested ViewModel from an injected map of
 * providers keyed by class; the directory component fills the map at construction when one exists.
 */
package net.cyritro.dyndirectory.di.factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import net.cyritro.dyndirectory.Directory;

@Singleton
public final class DirViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    public DirViewModelFactory() {
        if (Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().injectDeps(this);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // A class absent from the map leaves creator null; that failure, like any thrown by
            // the provider, is rethrown as a RuntimeException built from the message.
            Provider<? extends ViewModel> creator = viewModels.get(modelClass);
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
