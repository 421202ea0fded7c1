package net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

/**
 * Sets SymEventDetailsActivity's package-private injected field (Dagger's members injector, static method only).
 */
public final class SymEventDetailsActivity_MembersInjector {

  private SymEventDetailsActivity_MembersInjector() {
  }

  public static void injectViewModelFactory(SymEventDetailsActivity instance, SymViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
