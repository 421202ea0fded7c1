/*
 * Dagger component implementation that wires the directory feature's MVVM chain by field
 * injection. The search activity gets a view-model factory, the view model a repository factory,
 * and the repository the API client and a context. The two factories get maps from
 * DirViewModel.class to providers. The Builder requires the network and context modules and
 * creates the view-model and repository modules when they are not supplied. initialize builds the
 * providers once per component. All but the view-model provider are wrapped in DoubleCheck, so
 * each of those yields one shared instance per component. The injection methods only set fields on
 * objects the caller created, and injectDeps for DirBaseActivity does nothing.
 */
package net.cyritro.dyndirectory.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dyndirectory.base.DirBaseActivity;
import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;
import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory_MembersInjector;
import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;
import net.cyritro.dyndirectory.di.factories.DirViewModelFactory_MembersInjector;
import net.cyritro.dyndirectory.di.modules.DirContextAppModule;
import net.cyritro.dyndirectory.di.modules.DirContextAppModule_ProvidesContextFactory;
import net.cyritro.dyndirectory.di.modules.DirNetworkModule;
import net.cyritro.dyndirectory.di.modules.DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory;
import net.cyritro.dyndirectory.di.modules.DirRepositoryModule;
import net.cyritro.dyndirectory.di.modules.DirRepositoryModule_ProvideDirectoryRepoFactory;
import net.cyritro.dyndirectory.di.modules.DirRepositoryModule_ProvidesRepositoryFactoryFactory;
import net.cyritro.dyndirectory.di.modules.DirViewModelModule;
import net.cyritro.dyndirectory.di.modules.DirViewModelModule_ProvideDirectoryViewModelFactory;
import net.cyritro.dyndirectory.di.modules.DirViewModelModule_ProvidesFactoryVMFactory;
import net.cyritro.dyndirectory.network.api.DirectoryApi;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository_MembersInjector;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity_MembersInjector;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel;
import net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel.DirViewModel_MembersInjector;

public final class DaggerDirectoryComponent implements DirectoryComponent {
  private Provider<DirectoryApi> directoryApiProvider;

  private Provider<DirRepositoryFactory> repositoryFactoryProvider;

  private Provider<DirViewModelFactory> viewModelFactoryProvider;

  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls into DirViewModelModule again.
   */
  private Provider<ViewModel> viewModelProvider;

  private Provider<DirRepository> repositoryProvider;

  private DaggerDirectoryComponent(DirNetworkModule dirNetworkModuleParam,
      DirViewModelModule dirViewModelModuleParam,
      DirRepositoryModule dirRepositoryModuleParam,
      DirContextAppModule dirContextAppModuleParam) {

    initialize(dirNetworkModuleParam, dirViewModelModuleParam, dirRepositoryModuleParam, dirContextAppModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
    // A new map is built on each injection, with a single entry keyed by DirViewModel.class.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(DirViewModel.class, viewModelProvider);
  }

  private Map<Class<? extends ViewModel>, Provider<DirRepository>> repositoryProviderMap() {
    // Keyed by the view-model class, not the repository class, so lookups in the repository
    // factory must use DirViewModel.class.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<DirRepository>>of(DirViewModel.class, repositoryProvider);
  }

  private void initialize(final DirNetworkModule dirNetworkModuleParam,
      final DirViewModelModule dirViewModelModuleParam,
      final DirRepositoryModule dirRepositoryModuleParam,
      final DirContextAppModule dirContextAppModuleParam) {

    this.viewModelProvider = DirViewModelModule_ProvideDirectoryViewModelFactory.create(dirViewModelModuleParam);

    // DoubleCheck keeps the first instance it creates, so every provider map built by this
    // component hands out the same repository provider result.
    this.repositoryProvider = DoubleCheck.provider(DirRepositoryModule_ProvideDirectoryRepoFactory.create(dirRepositoryModuleParam));

    this.viewModelFactoryProvider = DoubleCheck.provider(DirViewModelModule_ProvidesFactoryVMFactory.create(dirViewModelModuleParam));

    this.repositoryFactoryProvider = DoubleCheck.provider(DirRepositoryModule_ProvidesRepositoryFactoryFactory.create(dirRepositoryModuleParam));

    // The API client is created on the first DirRepository injection and then reused for later
    // ones.
    this.directoryApiProvider = DoubleCheck.provider(DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory.create(dirNetworkModuleParam));

    // The context comes from the module given to the Builder, cached after the first repository
    // injection.
    this.contextProvider = DoubleCheck.provider(DirContextAppModule_ProvidesContextFactory.create(dirContextAppModuleParam));

  }

  @Override
  public void injectDeps(DirViewModelFactory viewModelFactory) {
    injectViewModelFactory(viewModelFactory);
  }

  @Override
  public void injectDeps(DirRepositoryFactory repositoryFactory) {
    injectRepositoryFactory(repositoryFactory);
  }

  @Override
  public void injectDeps(DirSearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void injectDeps(DirViewModel viewModel) {
    injectViewModel(viewModel);
  }

  @Override
  public void injectDeps(DirRepository repository) {
    injectRepository(repository);
  }

  private DirViewModelFactory injectViewModelFactory(DirViewModelFactory instance) {
    DirViewModelFactory_MembersInjector.injectMMapViewModels(instance, viewModelProviderMap());
    return instance;
  }

  private DirRepositoryFactory injectRepositoryFactory(DirRepositoryFactory instance) {
    DirRepositoryFactory_MembersInjector.injectMMapRepositories(instance, repositoryProviderMap());
    return instance;
  }

  private DirSearchActivity injectSearchActivity(DirSearchActivity instance) {
    // Only sets the factory field; the factory's own view-model map is filled only when someone
    // calls injectDeps with that factory.
    DirSearchActivity_MembersInjector.injectMViewModelsFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DirViewModel injectViewModel(DirViewModel instance) {
    // As with the activity, the repository factory's map is not filled here; that needs a separate
    // injectDeps(DirRepositoryFactory) call.
    DirViewModel_MembersInjector.injectMDirectoryRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  private DirRepository injectRepository(DirRepository instance) {
    DirRepository_MembersInjector.injectMAPINetwork(instance, directoryApiProvider.get());
    DirRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * DirBaseActivity calls this from onCreate, but no fields are injected for it.
   */
  @Override
  public void injectDeps(DirBaseActivity baseActivity) {
  }

  public static final class Builder {
    private DirNetworkModule dirNetworkModule;

    private DirViewModelModule dirViewModelModule;

    private DirRepositoryModule dirRepositoryModule;

    private DirContextAppModule dirContextAppModule;

    private Builder() {
    }

    public Builder dirNetworkModule(DirNetworkModule dirNetworkModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null module, so null cannot be
      // used to reset a setting.
      this.dirNetworkModule = Preconditions.checkNotNull(dirNetworkModule);
      return this;
    }

    public Builder dirViewModelModule(DirViewModelModule dirViewModelModule) {
      this.dirViewModelModule = Preconditions.checkNotNull(dirViewModelModule);
      return this;
    }

    public Builder dirRepositoryModule(DirRepositoryModule dirRepositoryModule) {
      this.dirRepositoryModule = Preconditions.checkNotNull(dirRepositoryModule);
      return this;
    }

    public Builder dirContextAppModule(DirContextAppModule dirContextAppModule) {
      this.dirContextAppModule = Preconditions.checkNotNull(dirContextAppModule);
      return this;
    }

    public DirectoryComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the network or context module
      // was never set; these two have no default.
      Preconditions.checkBuilderRequirement(dirNetworkModule, DirNetworkModule.class);
      if (dirViewModelModule == null) {
        this.dirViewModelModule = new DirViewModelModule();
      }
      if (dirRepositoryModule == null) {
        this.dirRepositoryModule = new DirRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(dirContextAppModule, DirContextAppModule.class);
      return new DaggerDirectoryComponent(dirNetworkModule, dirViewModelModule, dirRepositoryModule, dirContextAppModule);
    }
  }
}
