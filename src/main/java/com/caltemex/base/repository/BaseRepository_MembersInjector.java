/*
 * Fills the three injected fields of a BaseRepository from Dagger providers. The constructor or
 * create keeps the providers, and injectMembers takes one value from each and hands it to the
 * matching static setter, which writes the field directly.
 */
package com.caltemex.base.repository;

import android.content.Context;

import com.caltemex.network.api.AppCrueInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseRepository_MembersInjector implements MembersInjector<BaseRepository> {
  private final Provider<AppCrueInterface> unsecuredApiProvider;

  private final Provider<AppCrueInterface> securedApiProvider;

  private final Provider<Context> contextProvider;

  public BaseRepository_MembersInjector(Provider<AppCrueInterface> unsecuredApiProvider, Provider<AppCrueInterface> securedApiProvider, Provider<Context> contextProvider) {
    this.unsecuredApiProvider = unsecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BaseRepository> create(Provider<AppCrueInterface> unsecuredApiProvider, Provider<AppCrueInterface> securedApiProvider, Provider<Context> contextProvider) {
    return new BaseRepository_MembersInjector(unsecuredApiProvider, securedApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseRepository instance) {
    // Each call asks every provider again through get(), so what an instance receives depends on
    // how each provider is scoped.
    injectUnsecuredApi(instance, unsecuredApiProvider.get());
    injectSecuredApi(instance, securedApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.base.repository.BaseRepository.unsecuredApi")
  @Named("ApiServicesNotSecured")
  public static void injectUnsecuredApi(BaseRepository instance, AppCrueInterface unsecuredApi) {
    // Assigns the field from outside its class, so BaseRepository's fields must stay visible to
    // this package.
    instance.unsecuredApi = unsecuredApi;
  }

  @InjectedFieldSignature("com.caltemex.base.repository.BaseRepository.securedApi")
  @Named("ApiServicesSecured")
  public static void injectSecuredApi(BaseRepository instance, AppCrueInterface securedApi) {
    instance.securedApi = securedApi;
  }

  @InjectedFieldSignature("com.caltemex.base.repository.BaseRepository.context")
  public static void injectContext(BaseRepository instance, Context context) {
    instance.context = context;
  }
}
