/*
 * Supplies the Context binding by calling the module's provideContext on each get, through the
 * static providesContext helper.
 */
package net.cyritro.dyndirectory.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirContextAppModule_ProvidesContextFactory implements Factory<Context> {
  private final DirContextAppModule module;

  public DirContextAppModule_ProvidesContextFactory(DirContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static DirContextAppModule_ProvidesContextFactory create(DirContextAppModule module) {
    return new DirContextAppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(DirContextAppModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module was built with a null
    // Context.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
