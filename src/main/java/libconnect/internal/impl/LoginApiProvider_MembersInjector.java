/*
 * Fills the three fields of a LoginApiProvider: the unsecured AuthApi, the secured AuthApi and the
 * Context. injectMembers takes one value from each provider, in that order, and passes it to the
 * matching static setter. DaggerLoginComponent calls those static setters directly with values
 * from its own providers.
 */
package libconnect.internal.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginApiProvider_MembersInjector implements MembersInjector<LoginApiProvider> {
  private final Provider<AuthApi> notSecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<Context> contextProvider;

  public LoginApiProvider_MembersInjector(Provider<AuthApi> notSecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<Context> contextProvider) {
    this.notSecuredApiProvider = notSecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LoginApiProvider> create(Provider<AuthApi> notSecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<Context> contextProvider) {
    return new LoginApiProvider_MembersInjector(notSecuredApiProvider, securedApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(LoginApiProvider instance) {
    // The fields are set in sequence, so a provider that throws leaves the fields after it unset.
    injectNotSecuredApi(instance, notSecuredApiProvider.get());
    injectSecuredApi(instance, securedApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectNotSecuredApi(LoginApiProvider instance, AuthApi notSecuredApi) {
    instance.notSecuredApi = notSecuredApi;
  }

  public static void injectSecuredApi(LoginApiProvider instance, AuthApi securedApi) {
    instance.securedApi = securedApi;
  }

  public static void injectContext(LoginApiProvider instance, Context context) {
    instance.context = context;
  }
}
