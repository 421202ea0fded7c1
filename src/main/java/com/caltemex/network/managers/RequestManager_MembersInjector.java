/*
 * Performs Dagger field injection for RequestManager. A Context taken from the held Provider is
 * written into the manager's context field when injectMembers runs.
 */
package com.caltemex.network.managers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class RequestManager_MembersInjector implements MembersInjector<RequestManager> {
  private final Provider<Context> contextProvider;

  public RequestManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RequestManager> create(Provider<Context> contextProvider) {
    return new RequestManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RequestManager instance) {
    // The provider is asked for a Context on each injection, not once at construction.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.network.managers.RequestManager.context")
  public static void injectContext(RequestManager instance, Context context) {
    // A direct field assignment, so RequestManager.context must remain non-private and reachable
    // from this package.
    instance.context = context;
  }
}
