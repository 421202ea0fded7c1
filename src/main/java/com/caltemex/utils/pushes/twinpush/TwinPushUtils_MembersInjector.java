package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TwinPushUtils_MembersInjector implements MembersInjector<TwinPushUtils> {
  private final Provider<Context> contextProvider;

  public TwinPushUtils_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TwinPushUtils> create(Provider<Context> contextProvider) {
    return new TwinPushUtils_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(TwinPushUtils instance) {
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.utils.pushes.twinpush.TwinPushUtils.context")
  public static void injectContext(TwinPushUtils instance, Context context) {
    instance.context = context;
  }
}
