/*
 * Dagger factory whose get() calls the module's provideRepository each time and returns the
 * result, with no caching here.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;

public final class MsgDiffRepositoryModule_ProvideEventsRepoFactory implements Factory<MessageDiffusionRepository> {
  private final MsgDiffRepositoryModule module;

  public MsgDiffRepositoryModule_ProvideEventsRepoFactory(MsgDiffRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MessageDiffusionRepository get() {
    return provideEventsRepo(module);
  }

  public static MsgDiffRepositoryModule_ProvideEventsRepoFactory create(
      MsgDiffRepositoryModule module) {
    return new MsgDiffRepositoryModule_ProvideEventsRepoFactory(module);
  }

  public static MessageDiffusionRepository provideEventsRepo(MsgDiffRepositoryModule module) {
    // A null repository from newInstance makes checkNotNullFromProvides throw NullPointerException
    // rather than return it.
    return Preconditions.checkNotNullFromProvides(module.provideRepository());
  }
}
