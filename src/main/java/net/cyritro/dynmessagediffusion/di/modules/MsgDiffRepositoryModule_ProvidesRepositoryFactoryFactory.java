/*
 * Dagger factory whose get() calls the module's provideRepositoryFactory each time, so each call
 * builds a new MsgDiffRepositoryFactory that self-injects in its constructor.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;

public final class MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory implements Factory<MsgDiffRepositoryFactory> {
  private final MsgDiffRepositoryModule module;

  public MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory(MsgDiffRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MsgDiffRepositoryFactory get() {
    return providesRepositoryFactory(module);
  }

  public static MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory create(
      MsgDiffRepositoryModule module) {
    return new MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory(module);
  }

  public static MsgDiffRepositoryFactory providesRepositoryFactory(
      MsgDiffRepositoryModule module) {
    // A null result would make checkNotNullFromProvides throw NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryFactory());
  }
}
