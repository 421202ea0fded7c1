/*
 * Lets Dagger obtain the module's Context. get and the static provideContext both call the
 * module's provideContext and refuse a null result, and create builds one factory per module
 * instance.
 */
package net.cyritro.libuniversiaconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class LibConnectContextAppModule_ProvideContextFactory implements Factory<Context> {
  private final LibConnectContextAppModule module;

  public LibConnectContextAppModule_ProvideContextFactory(LibConnectContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LibConnectContextAppModule_ProvideContextFactory create(LibConnectContextAppModule module) {
    return new LibConnectContextAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LibConnectContextAppModule instance) {
    // checkNotNullFromProvides throws when the module returns null, so a missing Context fails
    // here rather than in the class that receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
