/*
 * Dagger factory for the AppCrueInterface API. get() takes a client from the secured-client
 * provider and hands it to NetworkModule.provideSecuredAppCrueApi, so the API is built on whatever
 * client that provider yields.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.AppCrueInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideSecuredAppCrueApiFactory implements Factory<AppCrueInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> securedClientProvider;

  public NetworkModule_ProvideSecuredAppCrueApiFactory(NetworkModule module,
      Provider<OkHttpClient> securedClientProvider) {
    this.module = module;
    this.securedClientProvider = securedClientProvider;
  }

  @Override
  public AppCrueInterface get() {
    // The client provider is asked on each get(), so whether one client is shared is decided by
    // how that provider was bound, not here. A null API fails the not-null check.
    return provideSecuredAppCrueApi(module, securedClientProvider.get());
  }

  public static NetworkModule_ProvideSecuredAppCrueApiFactory create(NetworkModule module,
      Provider<OkHttpClient> securedClientProvider) {
    return new NetworkModule_ProvideSecuredAppCrueApiFactory(module, securedClientProvider);
  }

  public static AppCrueInterface provideSecuredAppCrueApi(NetworkModule instance,
      OkHttpClient securedClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecuredAppCrueApi(securedClient));
  }
}
