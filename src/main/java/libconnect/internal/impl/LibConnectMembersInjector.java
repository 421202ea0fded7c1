/*
 * Sets the service factory of a LibConnect from a provider. injectMembers takes one ServiceFactory
 * per call and writes it straight into the public field through injectServiceFactory. Callers that
 * already hold a factory can use injectServiceFactory without a provider.
 */
package libconnect.internal.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.libuniversiaconnect.LibConnect;

/**
 * Members injector of LibConnect: sets its service factory.
 */
public final class LibConnectMembersInjector implements MembersInjector<LibConnect> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public LibConnectMembersInjector(Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static MembersInjector<LibConnect> create(Provider<ServiceFactory> serviceFactoryProvider) {
    return new LibConnectMembersInjector(serviceFactoryProvider);
  }

  @Override
  public void injectMembers(LibConnect instance) {
    // The provider is read again on each call, so what gets injected depends on how that provider
    // caches.
    injectServiceFactory(instance, serviceFactoryProvider.get());
  }

  public static void injectServiceFactory(LibConnect instance, ServiceFactory serviceFactory) {
    instance.serviceFactory = serviceFactory;
  }
}
