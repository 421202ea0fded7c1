/*
 * Exposes the module's secured AuthApi provider as a Dagger Factory, where get delegates to the
 * static method, which calls module.provideSecuredAuthApi on every call without keeping the
 * result.
 */
package net.cyritro.libuniversiaconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import libconnect.internal.impl.AuthApi;

public final class LibConnectNetworkModule_ProvideSecuredAuthApiFactory implements Factory<AuthApi> {
  private final LibConnectNetworkModule module;

  public LibConnectNetworkModule_ProvideSecuredAuthApiFactory(LibConnectNetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthApi get() {
    return provideSecuredAuthApi(module);
  }

  public static LibConnectNetworkModule_ProvideSecuredAuthApiFactory create(LibConnectNetworkModule module) {
    return new LibConnectNetworkModule_ProvideSecuredAuthApiFactory(module);
  }

  public static AuthApi provideSecuredAuthApi(LibConnectNetworkModule instance) {
    // A null from the provider fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSecuredAuthApi());
  }
}
