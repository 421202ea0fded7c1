/*
 * Gives Dagger a single ServiceFactory per component, built with its no-argument constructor and
 * kept by @Singleton.
 */
package net.cyritro.libuniversiaconnect;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import libconnect.internal.impl.ServiceFactory;

/**
 * Provides the factory of the component's services.
 */
@Module
public class LibConnectRepositoryModule {

    @Provides
    @Singleton
    ServiceFactory provideServiceFactory() {
        return new ServiceFactory();
    }
}
