/*
 * Sets the view model's repository factory field from a provider: injectMembers asks the provider
 * for a value on each call and writes it straight into the package-visible field, so no setter is
 * needed.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;

public final class DirViewModel_MembersInjector implements MembersInjector<DirViewModel> {
  private final Provider<DirRepositoryFactory> repositoryFactoryProvider;

  public DirViewModel_MembersInjector(Provider<DirRepositoryFactory> repositoryFactoryProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
  }

  public static MembersInjector<DirViewModel> create(
      Provider<DirRepositoryFactory> repositoryFactoryProvider) {
    return new DirViewModel_MembersInjector(repositoryFactoryProvider);
  }

  @Override
  public void injectMembers(DirViewModel instance) {
    injectMDirectoryRepositoryFactory(instance, repositoryFactoryProvider.get());
  }

  /**
   * Static form of the field write, usable without an injector instance; a null factory is stored
   * as is.
   */
  public static void injectMDirectoryRepositoryFactory(DirViewModel instance,
      DirRepositoryFactory mDirectoryRepositoryFactory) {
    instance.repositoryFactory = mDirectoryRepositoryFactory;
  }
}
