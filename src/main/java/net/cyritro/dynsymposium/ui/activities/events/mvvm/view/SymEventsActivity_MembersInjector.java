package net.cyritro.dynsymposium.ui.activities.events.mvvm.view;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

/**
 * Sets SymEventsActivity's package-private injected field (Dagger's members injector, static method only).
 */
public final class SymEventsActivity_MembersInjector {

  private SymEventsActivity_MembersInjector() {
  }

  public static void injectViewModelFactory(SymEventsActivity instance, SymViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
