/*
 * Supplies a DirRepository by calling the module's provideDirRepository on each get; this class
 * holds no instance itself, so any sharing comes from scoping the component applies around it.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;

public final class DirRepositoryModule_ProvideDirectoryRepoFactory implements Factory<DirRepository> {
  private final DirRepositoryModule module;

  public DirRepositoryModule_ProvideDirectoryRepoFactory(DirRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DirRepository get() {
    return provideDirectoryRepo(module);
  }

  public static DirRepositoryModule_ProvideDirectoryRepoFactory create(DirRepositoryModule module) {
    return new DirRepositoryModule_ProvideDirectoryRepoFactory(module);
  }

  public static DirRepository provideDirectoryRepo(DirRepositoryModule module) {
    // A null from DirRepository.newInstance fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDirRepository());
  }
}
