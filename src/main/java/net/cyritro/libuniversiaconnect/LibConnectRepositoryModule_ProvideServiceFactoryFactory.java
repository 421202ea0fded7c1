/*
 * Adapts LibConnectRepositoryModule.provideServiceFactory to Dagger's Factory interface. The
 * constructor and create only store the module, and each get calls the provider again, so any
 * reuse of one ServiceFactory depends on the scoping wrapped around this factory.
 */
package net.cyritro.libuniversiaconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import libconnect.internal.impl.ServiceFactory;

public final class LibConnectRepositoryModule_ProvideServiceFactoryFactory implements Factory<ServiceFactory> {
  private final LibConnectRepositoryModule module;

  public LibConnectRepositoryModule_ProvideServiceFactoryFactory(LibConnectRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ServiceFactory get() {
    return provideServiceFactory(module);
  }

  public static LibConnectRepositoryModule_ProvideServiceFactoryFactory create(LibConnectRepositoryModule module) {
    return new LibConnectRepositoryModule_ProvideServiceFactoryFactory(module);
  }

  public static ServiceFactory provideServiceFactory(LibConnectRepositoryModule instance) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceFactory());
  }
}
