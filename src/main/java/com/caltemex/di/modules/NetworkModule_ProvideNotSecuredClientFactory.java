/*
 * Dagger factory that supplies the OkHttpClient built by NetworkModule.provideNotSecuredClient.
 * get() calls that module method again on every request, since nothing is cached in this class.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNotSecuredClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideNotSecuredClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideNotSecuredClient(module);
  }

  public static NetworkModule_ProvideNotSecuredClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNotSecuredClientFactory(module);
  }

  public static OkHttpClient provideNotSecuredClient(NetworkModule instance) {
    // The not-null check throws if the module returned null, so a consumer never receives a null
    // client.
    return Preconditions.checkNotNullFromProvides(instance.provideNotSecuredClient());
  }
}
