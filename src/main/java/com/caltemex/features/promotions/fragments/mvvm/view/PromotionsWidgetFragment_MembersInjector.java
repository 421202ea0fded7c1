/*
 * Sets the context field of a PromotionsWidgetFragment: injectMembers takes a Context from the
 * provider kept at construction and passes it to injectContext, which writes the field directly.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PromotionsWidgetFragment_MembersInjector implements MembersInjector<PromotionsWidgetFragment> {
  private final Provider<Context> contextProvider;

  public PromotionsWidgetFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PromotionsWidgetFragment> create(Provider<Context> contextProvider) {
    return new PromotionsWidgetFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PromotionsWidgetFragment instance) {
    // The provider is asked on every call, so which Context instance comes back is up to its own
    // scope.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment.context")
  public static void injectContext(PromotionsWidgetFragment instance, Context context) {
    // Writing the field from this class requires it not to be private.
    instance.context = context;
  }
}
