package net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view;

import android.content.Context;

/**
 * Sets SymAttendanceActivity's package-private injected field (Dagger's members injector, static method only).
 */
public final class SymAttendanceActivity_MembersInjector {

  private SymAttendanceActivity_MembersInjector() {
  }

  public static void injectContext(SymAttendanceActivity instance, Context context) {
    instance.context = context;
  }
}
