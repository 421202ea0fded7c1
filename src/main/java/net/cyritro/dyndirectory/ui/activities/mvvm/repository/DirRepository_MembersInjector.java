/*
 * Fills a DirRepository's api and context fields from two providers when injectMembers runs,
 * following Dagger's MembersInjector contract. The static inject methods write the package-private
 * fields directly, so each field can also be set on its own.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.repository;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import net.cyritro.dyndirectory.network.api.DirectoryApi;

public final class DirRepository_MembersInjector implements MembersInjector<DirRepository> {
  private final Provider<DirectoryApi> apiProvider;

  private final Provider<Context> contextProvider;

  public DirRepository_MembersInjector(Provider<DirectoryApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DirRepository> create(Provider<DirectoryApi> apiProvider,
      Provider<Context> contextProvider) {
    return new DirRepository_MembersInjector(apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(DirRepository instance) {
    // Each field asks its provider afresh; whether the same object is reused depends on the
    // provider's scope.
    injectMAPINetwork(instance, apiProvider.get());
    injectMContext(instance, contextProvider.get());
  }

  @Named("ApiServicesDirNotSecured")
  public static void injectMAPINetwork(DirRepository instance, DirectoryApi api) {
    instance.api = api;
  }

  public static void injectMContext(DirRepository instance, Context context) {
    instance.context = context;
  }
}
