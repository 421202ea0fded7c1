/*
 * Supplies the DirRepositoryFactory binding by calling the module's provideRepositoryFactory on
 * each get, which builds a new factory every time.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;

public final class DirRepositoryModule_ProvidesRepositoryFactoryFactory implements Factory<DirRepositoryFactory> {
  private final DirRepositoryModule module;

  public DirRepositoryModule_ProvidesRepositoryFactoryFactory(DirRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DirRepositoryFactory get() {
    return providesRepositoryFactory(module);
  }

  public static DirRepositoryModule_ProvidesRepositoryFactoryFactory create(
      DirRepositoryModule module) {
    return new DirRepositoryModule_ProvidesRepositoryFactoryFactory(module);
  }

  public static DirRepositoryFactory providesRepositoryFactory(DirRepositoryModule module) {
    // Each new DirRepositoryFactory injects itself from the directory component in its
    // constructor, so the component must exist before this runs or the factory's map stays null.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryFactory());
  }
}
