/*
 * Creates view-models for a ViewModelProvider by looking up the requested class in a
 * class-to-provider map and calling the provider it finds.
 */
package net.cyritro.dynsymposium.di.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates the module's view-models from the component's class-to-provider map; a class not in the
 * map is refused.
 */
@Singleton
public class SymViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<?>, Provider<ViewModel>> viewModelProviders;

    @Inject
    public SymViewModelFactory(Map<Class<?>, Provider<ViewModel>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> type) {
        // Lookup is by exact class: a subclass or interface of a mapped class finds no provider.
        Provider<ViewModel> provider = viewModelProviders.get(type);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model " + type.getName());
        }
        // The unchecked cast holds only while each key's provider returns an instance of that
        // key's class.
        return (T) provider.get();
    }
}
