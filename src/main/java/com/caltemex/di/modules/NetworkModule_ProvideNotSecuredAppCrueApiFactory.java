/*
 * Turns NetworkModule.provideNotSecuredAppCrueApi into a Factory that DaggerAppComponent can wrap
 * in DoubleCheck. get first takes an OkHttpClient from the client provider, then passes it to the
 * module, and a null API from the module becomes an exception.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.AppCrueInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNotSecuredAppCrueApiFactory implements Factory<AppCrueInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideNotSecuredAppCrueApiFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppCrueInterface get() {
    // Calls the module again on every get; DaggerAppComponent wraps this factory in DoubleCheck,
    // so in the app this runs once.
    return provideNotSecuredAppCrueApi(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideNotSecuredAppCrueApiFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideNotSecuredAppCrueApiFactory(module, okHttpClientProvider);
  }

  public static AppCrueInterface provideNotSecuredAppCrueApi(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotSecuredAppCrueApi(okHttpClient));
  }
}
