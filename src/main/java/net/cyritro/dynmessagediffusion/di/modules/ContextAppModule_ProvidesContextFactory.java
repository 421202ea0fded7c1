/*
 * Dagger factory that returns the Context from a ContextAppModule on each get(), with no caching
 * of its own.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextAppModule_ProvidesContextFactory implements Factory<Context> {
  private final ContextAppModule module;

  public ContextAppModule_ProvidesContextFactory(ContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ContextAppModule_ProvidesContextFactory create(ContextAppModule module) {
    return new ContextAppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ContextAppModule module) {
    // If the module's method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
