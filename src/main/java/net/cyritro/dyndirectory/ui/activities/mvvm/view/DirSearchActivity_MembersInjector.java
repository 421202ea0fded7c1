/*
 * Supplies DirSearchActivity with its DirViewModelFactory: injectMembers takes one instance from
 * the provider and assigns it straight into the activity's viewModelFactory field. That direct
 * assignment works because the field has package access and this class shares its package.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;

public final class DirSearchActivity_MembersInjector implements MembersInjector<DirSearchActivity> {
  private final Provider<DirViewModelFactory> viewModelFactoryProvider;

  public DirSearchActivity_MembersInjector(Provider<DirViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DirSearchActivity> create(
      Provider<DirViewModelFactory> viewModelFactoryProvider) {
    return new DirSearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DirSearchActivity instance) {
    injectMViewModelsFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the given factory without checks, so a null passed here leaves the activity with no
   * factory for ViewModelProvider.
   */
  public static void injectMViewModelsFactory(DirSearchActivity instance,
      DirViewModelFactory mViewModelsFactory) {
    instance.viewModelFactory = mViewModelsFactory;
  }
}
