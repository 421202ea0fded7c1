/*
 * Copies a MsgDiffViewModelFactory from a provider into a MessageDiffusionActivity's
 * viewModelFactory field. injectMembers asks the provider for a value on each call and passes it
 * to the static setter, which can also be called directly to set the field without a provider. The
 * activity's field cannot be private, because it is written directly from this class in the same
 * package.
 */
package net.cyritro.dynmessagediffusion.ui.activities.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;

public final class MessageDiffusionActivity_MembersInjector implements MembersInjector<MessageDiffusionActivity> {
  private final Provider<MsgDiffViewModelFactory> viewModelFactoryProvider;

  public MessageDiffusionActivity_MembersInjector(
      Provider<MsgDiffViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageDiffusionActivity> create(
      Provider<MsgDiffViewModelFactory> viewModelFactoryProvider) {
    return new MessageDiffusionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageDiffusionActivity instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(MessageDiffusionActivity instance,
      MsgDiffViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
