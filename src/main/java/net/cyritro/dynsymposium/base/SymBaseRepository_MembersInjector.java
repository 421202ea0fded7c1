/*
 * Each static method assigns one dependency straight to a SymBaseRepository field, either the
 * secured SymposiumAPI or the Context. Nothing is checked, so a null is stored as given, and the
 * two calls may run in either order.
 */
package net.cyritro.dynsymposium.base;

import android.content.Context;

import javax.inject.Named;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;

/**
 * Sets SymBaseRepository's package-private injected fields (Dagger's members injector, static
 * methods only).
 */
public final class SymBaseRepository_MembersInjector {

  private SymBaseRepository_MembersInjector() {
  }

  @Named("ApiServicesSymposiumSecured")
  public static void injectSymposiumApi(SymBaseRepository instance, SymposiumAPI symposiumApi) {
    instance.symposiumApi = symposiumApi;
  }

  public static void injectContext(SymBaseRepository instance, Context context) {
    instance.context = context;
  }
}
