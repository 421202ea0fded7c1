/*
 * Dagger Factory for ViewModelModule.provideEditSubscriptionsViewModel, which keeps the module
 * instance and calls that method on each get().
 */
package com.caltemex.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelModule_ProvideEditSubscriptionsViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  public ViewModelModule_ProvideEditSubscriptionsViewModelFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    // Each call builds a new object, since no caching happens in this class.
    return provideEditSubscriptionsViewModel(module);
  }

  public static ViewModelModule_ProvideEditSubscriptionsViewModelFactory create(
      ViewModelModule module) {
    return new ViewModelModule_ProvideEditSubscriptionsViewModelFactory(module);
  }

  public static ViewModel provideEditSubscriptionsViewModel(ViewModelModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditSubscriptionsViewModel());
  }
}
