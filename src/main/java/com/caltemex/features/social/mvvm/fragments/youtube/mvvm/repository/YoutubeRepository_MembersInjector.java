/*
 * Fills a YoutubeRepository's fields in a fixed order: first the unsecured API, secured API and
 * context through BaseRepository_MembersInjector, then the repository's own YouTube API. Every
 * value is taken from the provider passed to the constructor, again on each injectMembers call.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository;

import android.content.Context;

import com.caltemex.base.repository.BaseRepository_MembersInjector;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class YoutubeRepository_MembersInjector implements MembersInjector<YoutubeRepository> {
  /**
   * This and the next provider have the same type; only their order in the constructor tells them
   * apart, so swapped arguments would swap the unsecured and secured APIs without any compile
   * error.
   */
  private final Provider<AppCrueInterface> unsecuredApiProvider;

  private final Provider<AppCrueInterface> securedApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<YoutubeApiInterface> apiProvider;

  public YoutubeRepository_MembersInjector(Provider<AppCrueInterface> unsecuredApiProvider,
      Provider<AppCrueInterface> securedApiProvider, Provider<Context> contextProvider,
      Provider<YoutubeApiInterface> apiProvider) {
    this.unsecuredApiProvider = unsecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<YoutubeRepository> create(Provider<AppCrueInterface> unsecuredApiProvider,
      Provider<AppCrueInterface> securedApiProvider, Provider<Context> contextProvider,
      Provider<YoutubeApiInterface> apiProvider) {
    return new YoutubeRepository_MembersInjector(unsecuredApiProvider, securedApiProvider, contextProvider, apiProvider);
  }

  @Override
  public void injectMembers(YoutubeRepository instance) {
    BaseRepository_MembersInjector.injectUnsecuredApi(instance, unsecuredApiProvider.get());
    BaseRepository_MembersInjector.injectSecuredApi(instance, securedApiProvider.get());
    BaseRepository_MembersInjector.injectContext(instance, contextProvider.get());
    // Runs after the base fields are set, so the api field is the last one written.
    injectApi(instance, apiProvider.get());
  }

  /**
   * The qualifier names which YoutubeApiInterface binding the api field receives.
   */
  @InjectedFieldSignature("com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository.api")
  @Named("ApiServicesYoutubeNotSecured")
  public static void injectApi(YoutubeRepository instance, YoutubeApiInterface api) {
    instance.api = api;
  }
}
