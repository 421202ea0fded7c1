/*
 * Fills MsgDiffBaseRepository's two injected fields from providers. injectMembers calls get on
 * each provider and assigns the result straight to the repository's package-private fields, which
 * is why this class shares its package. Each static inject method can also be called on its own to
 * set a single field.
 */
package net.cyritro.dynmessagediffusion.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.network.api.MessageDiffusionAPI;

public final class MsgDiffBaseRepository_MembersInjector implements MembersInjector<MsgDiffBaseRepository> {
  private final Provider<MessageDiffusionAPI> apiProvider;

  private final Provider<Context> contextProvider;

  public MsgDiffBaseRepository_MembersInjector(Provider<MessageDiffusionAPI> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MsgDiffBaseRepository> create(
      Provider<MessageDiffusionAPI> apiProvider, Provider<Context> contextProvider) {
    return new MsgDiffBaseRepository_MembersInjector(apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(MsgDiffBaseRepository instance) {
    // The API is set first, then the Context; each provider is queried once per injectMembers
    // call.
    injectMMessageDiffusionAPI(instance, apiProvider.get());
    injectMContext(instance, contextProvider.get());
  }

  @Named("ApiServicesMsgDiffSecured")
  public static void injectMMessageDiffusionAPI(MsgDiffBaseRepository instance,
      MessageDiffusionAPI MMessageDiffusionAPI) {
    instance.messageApi = MMessageDiffusionAPI;
  }

  public static void injectMContext(MsgDiffBaseRepository instance, Context mContext) {
    instance.context = mContext;
  }
}
