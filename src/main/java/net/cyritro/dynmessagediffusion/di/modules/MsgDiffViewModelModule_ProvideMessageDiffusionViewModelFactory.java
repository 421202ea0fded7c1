/*
 * Dagger factory whose get() asks MsgDiffViewModelModule for a ViewModel each time. Since the
 * module creates a new one per call, callers never share instances through this factory.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory implements Factory<ViewModel> {
  private final MsgDiffViewModelModule module;

  public MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory(
      MsgDiffViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideMessageDiffusionViewModel(module);
  }

  public static MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory create(
      MsgDiffViewModelModule module) {
    return new MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory(module);
  }

  public static ViewModel provideMessageDiffusionViewModel(MsgDiffViewModelModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideViewModel());
  }
}
