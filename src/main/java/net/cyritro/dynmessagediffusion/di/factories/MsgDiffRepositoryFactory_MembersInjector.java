/*
 * Copies a repository provider map into a MsgDiffRepositoryFactory's field. injectMembers fetches
 * the map from the held outer provider, then hands it to the static setter, which writes the
 * package-visible field directly.
 */
package net.cyritro.dynmessagediffusion.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;

public final class MsgDiffRepositoryFactory_MembersInjector implements MembersInjector<MsgDiffRepositoryFactory> {
  /**
   * Supplies the whole map. It is read once per injectMembers call, not at construction.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>>> repositoriesProvider;

  public MsgDiffRepositoryFactory_MembersInjector(Provider<Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>>> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  public static MembersInjector<MsgDiffRepositoryFactory> create(Provider<Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>>> repositoriesProvider) {
    return new MsgDiffRepositoryFactory_MembersInjector(repositoriesProvider);
  }

  @Override
  public void injectMembers(MsgDiffRepositoryFactory instance) {
    injectMMapRepositories(instance, repositoriesProvider.get());
  }

  /**
   * Assigns without a null check, so a null map is stored as is. Being static, it can also be
   * called without an injector instance.
   */
  public static void injectMMapRepositories(MsgDiffRepositoryFactory instance,
      Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>> mMapRepositories) {
    instance.repositories = mMapRepositories;
  }
}
