/*
 * Wraps ContextAppModule.provideContext in a Factory so DaggerAppComponent can put it behind
 * DoubleCheck and build the context once.
 */
package com.caltemex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextAppModule_ProvideContextFactory implements Factory<Context> {
  private final ContextAppModule module;

  public ContextAppModule_ProvideContextFactory(ContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextAppModule_ProvideContextFactory create(ContextAppModule module) {
    return new ContextAppModule_ProvideContextFactory(module);
  }

  /**
   * Throws if the module returns a null context, instead of injecting null.
   */
  public static Context provideContext(ContextAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
