/*
 * Adapts the module's unsecured AuthApi provider to Dagger's Factory interface, where get and the
 * static provideNotSecuredAuthApi both end in module.provideNotSecuredAuthApi.
 */
package net.cyritro.libuniversiaconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import libconnect.internal.impl.AuthApi;

public final class LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory implements Factory<AuthApi> {
  private final LibConnectNetworkModule module;

  public LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory(LibConnectNetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthApi get() {
    return provideNotSecuredAuthApi(module);
  }

  public static LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory create(LibConnectNetworkModule module) {
    return new LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory(module);
  }

  public static AuthApi provideNotSecuredAuthApi(LibConnectNetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the provider returns null, so no
    // null AuthApi reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotSecuredAuthApi());
  }
}
