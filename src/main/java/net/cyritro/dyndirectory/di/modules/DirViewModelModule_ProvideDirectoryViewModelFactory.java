/*
 * Supplies the ViewModel map entry for DirViewModel by calling the module's provideDirViewModel on
 * each get, so every call yields a fresh DirViewModel.
 */
package net.cyritro.dyndirectory.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirViewModelModule_ProvideDirectoryViewModelFactory implements Factory<ViewModel> {
  private final DirViewModelModule module;

  public DirViewModelModule_ProvideDirectoryViewModelFactory(DirViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideDirectoryViewModel(module);
  }

  public static DirViewModelModule_ProvideDirectoryViewModelFactory create(
      DirViewModelModule module) {
    return new DirViewModelModule_ProvideDirectoryViewModelFactory(module);
  }

  public static ViewModel provideDirectoryViewModel(DirViewModelModule module) {
    // The DirViewModel is created with new and so is never null; the check only enforces the
    // provider method's contract.
    return Preconditions.checkNotNullFromProvides(module.provideDirViewModel());
  }
}
