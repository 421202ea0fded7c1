/*
 * Dagger factory that supplies the OkHttpClient from NetworkModule.provideSecuredClient. It calls
 * the module on every get() and throws instead of returning null.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideSecuredClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideSecuredClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideSecuredClient(module);
  }

  public static NetworkModule_ProvideSecuredClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSecuredClientFactory(module);
  }

  public static OkHttpClient provideSecuredClient(NetworkModule instance) {
    // This static form lets generated components call the module without building a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSecuredClient());
  }
}
