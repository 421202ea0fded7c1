package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

/**
 * Sets SymAttendancesListFragment's package-private injected field (Dagger's members injector, static method only).
 */
public final class SymAttendancesListFragment_MembersInjector {

  private SymAttendancesListFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(SymAttendancesListFragment instance, SymViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
