package net.cyritro.dynsymposium.ui.fragments.events.mvvm.view;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

/**
 * Sets SymEventsListFragment's package-private injected field (Dagger's members injector, static method only).
 */
public final class SymEventsListFragment_MembersInjector {

  private SymEventsListFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(SymEventsListFragment instance, SymViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
