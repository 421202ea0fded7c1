package libconnect.internal.impl;

import dagger.Component;

import javax.inject.Singleton;

import net.cyritro.libuniversiaconnect.LibConnectContextAppModule;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule;

/**
 * Dependencies of the login component: the login APIs, the context and the service factory.
 */
@Singleton
@Component(modules = {
        LibConnectNetworkModule.class,
        LibConnectContextAppModule.class,
        LibConnectRepositoryModule.class
})
public interface LoginComponent {

    void inject(LoginApiProvider loginApiProvider);
}
