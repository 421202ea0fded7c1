/*
 * Sets the repositoryFactory field of a MessageDiffusionViewModel from a provider of
 * MsgDiffRepositoryFactory. injectMembers fetches a value from the provider each time it runs, and
 * the static setter writes the package-visible @Inject field directly. The ViewModel's constructor
 * reads that field right after calling its component's injectDeps, so a null value there leaves
 * the ViewModel without a repository.
 */
package net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;

public final class MessageDiffusionViewModel_MembersInjector implements MembersInjector<MessageDiffusionViewModel> {
  private final Provider<MsgDiffRepositoryFactory> repositoryFactoryProvider;

  public MessageDiffusionViewModel_MembersInjector(
      Provider<MsgDiffRepositoryFactory> repositoryFactoryProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
  }

  public static MembersInjector<MessageDiffusionViewModel> create(
      Provider<MsgDiffRepositoryFactory> repositoryFactoryProvider) {
    return new MessageDiffusionViewModel_MembersInjector(repositoryFactoryProvider);
  }

  @Override
  public void injectMembers(MessageDiffusionViewModel instance) {
    injectMsgDiffRepositoryFactory(instance, repositoryFactoryProvider.get());
  }

  public static void injectMsgDiffRepositoryFactory(MessageDiffusionViewModel instance,
      MsgDiffRepositoryFactory repositoryFactory) {
    instance.repositoryFactory = repositoryFactory;
  }
}
