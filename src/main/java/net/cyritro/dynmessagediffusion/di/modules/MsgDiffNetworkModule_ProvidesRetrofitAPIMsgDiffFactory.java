/*
 * Dagger factory that asks the network module for a new MessageDiffusionAPI on every get(). It
 * keeps no instance itself.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynmessagediffusion.network.api.MessageDiffusionAPI;

public final class MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory implements Factory<MessageDiffusionAPI> {
  private final MsgDiffNetworkModule module;

  public MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory(MsgDiffNetworkModule module) {
    this.module = module;
  }

  @Override
  public MessageDiffusionAPI get() {
    return providesRetrofitAPIMsgDiff(module);
  }

  public static MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory create(
      MsgDiffNetworkModule module) {
    return new MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory(module);
  }

  public static MessageDiffusionAPI providesRetrofitAPIMsgDiff(MsgDiffNetworkModule module) {
    // Each call rebuilds Retrofit through the module. A null result makes checkNotNullFromProvides
    // throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageDiffusionApi());
  }
}
