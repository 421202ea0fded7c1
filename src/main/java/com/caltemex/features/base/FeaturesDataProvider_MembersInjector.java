/*
 * Dagger members injector that fills FeaturesDataProvider's client field. injectMembers asks the
 * provider for one client per call and stores it with injectSecuredHttpClient.
 */
package com.caltemex.features.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FeaturesDataProvider_MembersInjector implements MembersInjector<FeaturesDataProvider> {
  private final Provider<OkHttpClient> securedHttpClientProvider;

  public FeaturesDataProvider_MembersInjector(Provider<OkHttpClient> securedHttpClientProvider) {
    this.securedHttpClientProvider = securedHttpClientProvider;
  }

  public static MembersInjector<FeaturesDataProvider> create(Provider<OkHttpClient> securedHttpClientProvider) {
    return new FeaturesDataProvider_MembersInjector(securedHttpClientProvider);
  }

  @Override
  public void injectMembers(FeaturesDataProvider instance) {
    injectSecuredHttpClient(instance, securedHttpClientProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.features.base.FeaturesDataProvider.securedHttpClient")
  @Named("SecuredOkHttpClient")
  public static void injectSecuredHttpClient(FeaturesDataProvider instance, OkHttpClient securedHttpClient) {
    // The static method writes the field directly, so the field must stay non-private and visible
    // from this package. Nothing is injected before the instance is passed in.
    instance.securedHttpClient = securedHttpClient;
  }
}
