/*
 * Fills the repositories field of a DirRepositoryFactory. create wraps a provider of the
 * class-to-repository-provider map, and injectMembers asks that provider for the map and hands it
 * to the static setter. The static setter can also be called directly with a map already built.
 */
package net.cyritro.dyndirectory.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;

public final class DirRepositoryFactory_MembersInjector implements MembersInjector<DirRepositoryFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> repositoriesProvider;

  public DirRepositoryFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  public static MembersInjector<DirRepositoryFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> repositoriesProvider) {
    return new DirRepositoryFactory_MembersInjector(repositoriesProvider);
  }

  @Override
  public void injectMembers(DirRepositoryFactory instance) {
    injectMMapRepositories(instance, repositoriesProvider.get());
  }

  public static void injectMMapRepositories(DirRepositoryFactory instance,
      Map<Class<? extends ViewModel>, Provider<DirRepository>> mMapRepositories) {
    // Writes the package-private field directly, so this class must stay in the same package as
    // DirRepositoryFactory.
    instance.repositories = mMapRepositories;
  }
}
