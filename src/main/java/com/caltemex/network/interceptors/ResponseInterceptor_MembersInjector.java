/*
 * Performs Dagger field injection for ResponseInterceptor. It holds a Provider of Context, and on
 * injectMembers it takes a Context from it and stores it in the instance's context field.
 */
package com.caltemex.network.interceptors;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ResponseInterceptor_MembersInjector implements MembersInjector<ResponseInterceptor> {
  private final Provider<Context> contextProvider;

  public ResponseInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResponseInterceptor> create(Provider<Context> contextProvider) {
    return new ResponseInterceptor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResponseInterceptor instance) {
    // The Context is fetched from the provider on every injectMembers call. Whether repeated calls
    // get the same Context depends on how the provider is scoped.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.network.interceptors.ResponseInterceptor.context")
  public static void injectContext(ResponseInterceptor instance, Context context) {
    // Assigns the field directly, so ResponseInterceptor.context must stay non-private and visible
    // from this package.
    instance.context = context;
  }
}
