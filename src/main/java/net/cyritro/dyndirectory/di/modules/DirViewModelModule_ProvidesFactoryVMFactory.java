/*
 * Supplies the DirViewModelFactory binding by calling the module's provideViewModelFactory on each
 * get, constructing a new factory each time.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dyndirectory.di.factories.DirViewModelFactory;

public final class DirViewModelModule_ProvidesFactoryVMFactory implements Factory<DirViewModelFactory> {
  private final DirViewModelModule module;

  public DirViewModelModule_ProvidesFactoryVMFactory(DirViewModelModule module) {
    this.module = module;
  }

  @Override
  public DirViewModelFactory get() {
    return providesFactoryVM(module);
  }

  public static DirViewModelModule_ProvidesFactoryVMFactory create(DirViewModelModule module) {
    return new DirViewModelModule_ProvidesFactoryVMFactory(module);
  }

  public static DirViewModelFactory providesFactoryVM(DirViewModelModule module) {
    // Each new DirViewModelFactory asks the directory component for its ViewModel map in the
    // constructor; if no component exists yet, the map stays null and create fails later.
    return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory());
  }
}
