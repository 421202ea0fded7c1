package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SetPropertiesThread_MembersInjector implements MembersInjector<SetPropertiesThread> {
  private final Provider<Context> contextProvider;

  public SetPropertiesThread_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SetPropertiesThread> create(Provider<Context> contextProvider) {
    return new SetPropertiesThread_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SetPropertiesThread instance) {
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.caltemex.utils.pushes.twinpush.SetPropertiesThread.context")
  public static void injectContext(SetPropertiesThread instance, Context context) {
    instance.context = context;
  }
}
