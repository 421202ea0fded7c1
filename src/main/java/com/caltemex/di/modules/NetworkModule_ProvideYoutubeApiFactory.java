/*
 * Dagger factory for YoutubeApiInterface. get() pulls a client from the secured-client provider
 * and passes it to NetworkModule.provideYoutubeApi, so this API uses the same kind of client as
 * the AppCrue API.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.youtube.YoutubeApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideYoutubeApiFactory implements Factory<YoutubeApiInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> securedClientProvider;

  public NetworkModule_ProvideYoutubeApiFactory(NetworkModule module,
      Provider<OkHttpClient> securedClientProvider) {
    this.module = module;
    this.securedClientProvider = securedClientProvider;
  }

  @Override
  public YoutubeApiInterface get() {
    // The provider is queried per call. A null API from the module throws in the not-null check
    // rather than being injected.
    return provideYoutubeApi(module, securedClientProvider.get());
  }

  public static NetworkModule_ProvideYoutubeApiFactory create(NetworkModule module,
      Provider<OkHttpClient> securedClientProvider) {
    return new NetworkModule_ProvideYoutubeApiFactory(module, securedClientProvider);
  }

  public static YoutubeApiInterface provideYoutubeApi(NetworkModule instance,
      OkHttpClient securedClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideYoutubeApi(securedClient));
  }
}
