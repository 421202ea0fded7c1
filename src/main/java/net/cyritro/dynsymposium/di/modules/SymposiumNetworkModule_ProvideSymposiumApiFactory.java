/*
 * Wraps the network module's provideSymposiumApi as a Factory; each get() calls the module again,
 * with no caching here.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;

/**
 * Dagger's factory for SymposiumNetworkModule.provideSymposiumApi (package-private, so it is
 * called from the module's package).
 */
public final class SymposiumNetworkModule_ProvideSymposiumApiFactory implements Factory<SymposiumAPI> {
  private final SymposiumNetworkModule module;

  public SymposiumNetworkModule_ProvideSymposiumApiFactory(SymposiumNetworkModule module) {
    this.module = module;
  }

  @Override
  public SymposiumAPI get() {
    return provideSymposiumApi(module);
  }

  public static SymposiumNetworkModule_ProvideSymposiumApiFactory create(SymposiumNetworkModule module) {
    return new SymposiumNetworkModule_ProvideSymposiumApiFactory(module);
  }

  /**
   * The static form the component calls directly; a null from the module raises
   * NullPointerException instead of being returned.
   */
  public static SymposiumAPI provideSymposiumApi(SymposiumNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSymposiumApi());
  }
}
