/*
 * Dagger factory whose get() asks MsgDiffViewModelModule for a MsgDiffViewModelFactory on each
 * call. It caches nothing itself.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;

public final class MsgDiffViewModelModule_ProvidesFactoryVMFactory implements Factory<MsgDiffViewModelFactory> {
  private final MsgDiffViewModelModule module;

  public MsgDiffViewModelModule_ProvidesFactoryVMFactory(MsgDiffViewModelModule module) {
    this.module = module;
  }

  @Override
  public MsgDiffViewModelFactory get() {
    return providesFactoryVM(module);
  }

  public static MsgDiffViewModelModule_ProvidesFactoryVMFactory create(
      MsgDiffViewModelModule module) {
    return new MsgDiffViewModelModule_ProvidesFactoryVMFactory(module);
  }

  public static MsgDiffViewModelFactory providesFactoryVM(MsgDiffViewModelModule module) {
    // Each call constructs a new factory, which injects its map from the component. A null result
    // would make checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory());
  }
}
