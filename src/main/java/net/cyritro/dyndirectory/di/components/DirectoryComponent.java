/*
 * Dagger component contract for the directory feature. It names the four modules it draws from and
 * declares one field-injection entry point per target type. Each injectDeps fills fields of an
 * object created elsewhere, and DaggerDirectoryComponent implements it through its Builder.
 */
package net.cyritro.dyndirectory.di.components;

import dagger.Component;

import javax.inject.Singleton;

import net.cyritro.dyndirectory.base.DirBaseActivity;
import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;
import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;
import net.cyritro.dyndirectory.di.modules.DirContextAppModule;
import net.cyritro.dyndirectory.di.modules.DirNetworkModule;
import net.cyritro.dyndirectory.di.modules.DirRepositoryModule;
import net.cyritro.dyndirectory.di.modules.DirViewModelModule;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel;

/**
 * Singleton-scoped bindings live as long as the component instance, not the process.
 */
@Singleton
@Component(modules = {DirNetworkModule.class, DirViewModelModule.class, DirRepositoryModule.class, DirContextAppModule.class})
public interface DirectoryComponent {
    // Called from DirBaseActivity.onCreate; the implementation injects nothing for this type.
    public void injectDeps(DirBaseActivity baseActivity);
    public void injectDeps(DirViewModelFactory viewModelFactory);
    public void injectDeps(DirRepositoryFactory repositoryFactory);
    public void injectDeps(DirRepository repository);
    public void injectDeps(DirSearchActivity activity);
    public void injectDeps(DirViewModel viewModel);
}
