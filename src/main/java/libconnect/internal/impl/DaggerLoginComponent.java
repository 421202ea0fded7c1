/*
 * Builds the login dependencies from three modules and fills LoginApiProvider instances with them.
 * Builder collects the modules, and build checks them and calls the private constructor. The
 * constructor runs initialize, which wraps each module factory in a provider. inject then copies
 * the unsecured AuthApi, the secured AuthApi and the Context into its target.
 * serviceFactoryProvider is the one provider kept public for use outside this class; inject does
 * not read it.
 */
package libconnect.internal.impl;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.libuniversiaconnect.LibConnectContextAppModule;
import net.cyritro.libuniversiaconnect.LibConnectContextAppModule_ProvideContextFactory;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule_ProvideSecuredAuthApiFactory;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule_ProvideServiceFactoryFactory;

/**
 * Every provider is wrapped in DoubleCheck, so each binding is made once per component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<AuthApi> provideNotSecuredAuthApiProvider;

  private Provider<AuthApi> provideSecuredAuthApiProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Read by LibConnect to inject its service factory.
   */
  public Provider<ServiceFactory> serviceFactoryProvider;

  /**
   * Reachable only through Builder.build, which has made sure by then that all three modules are
   * set.
   */
  private DaggerLoginComponent(LibConnectNetworkModule loginNetworkModuleParam,
      LibConnectContextAppModule loginContextAppModuleParam,
      LibConnectRepositoryModule loginRepositoryModuleParam) {
    initialize(loginNetworkModuleParam, loginContextAppModuleParam, loginRepositoryModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LibConnectNetworkModule loginNetworkModuleParam,
      final LibConnectContextAppModule loginContextAppModuleParam,
      final LibConnectRepositoryModule loginRepositoryModuleParam) {
    // These are two separate providers, so the unsecured and secured AuthApi are distinct bindings
    // even though both come from the network module.
    this.provideNotSecuredAuthApiProvider = DoubleCheck.provider(LibConnectNetworkModule_ProvideNotSecuredAuthApiFactory.create(loginNetworkModuleParam));
    this.provideSecuredAuthApiProvider = DoubleCheck.provider(LibConnectNetworkModule_ProvideSecuredAuthApiFactory.create(loginNetworkModuleParam));
    this.provideContextProvider = DoubleCheck.provider(LibConnectContextAppModule_ProvideContextFactory.create(loginContextAppModuleParam));
    this.serviceFactoryProvider = DoubleCheck.provider(LibConnectRepositoryModule_ProvideServiceFactoryFactory.create(loginRepositoryModuleParam));
  }

  @Override
  public void inject(LoginApiProvider loginApiProvider) {
    injectLoginApiProvider(loginApiProvider);
  }

  /**
   * Each get returns the instance its provider holds, so every LoginApiProvider injected by one
   * component shares the same AuthApi objects and Context.
   */
  private LoginApiProvider injectLoginApiProvider(LoginApiProvider instance) {
    LoginApiProvider_MembersInjector.injectNotSecuredApi(instance, provideNotSecuredAuthApiProvider.get());
    LoginApiProvider_MembersInjector.injectSecuredApi(instance, provideSecuredAuthApiProvider.get());
    LoginApiProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  public static final class Builder {
    private LibConnectNetworkModule loginNetworkModule;

    private LibConnectContextAppModule loginContextAppModule;

    private LibConnectRepositoryModule loginRepositoryModule;

    public Builder() {
    }

    public Builder loginNetworkModule(LibConnectNetworkModule loginNetworkModule) {
      // A null module fails here at the setter, not later in build.
      this.loginNetworkModule = Preconditions.checkNotNull(loginNetworkModule);
      return this;
    }

    public Builder loginContextAppModule(LibConnectContextAppModule loginContextAppModule) {
      this.loginContextAppModule = Preconditions.checkNotNull(loginContextAppModule);
      return this;
    }

    public Builder loginRepositoryModule(LibConnectRepositoryModule loginRepositoryModule) {
      this.loginRepositoryModule = Preconditions.checkNotNull(loginRepositoryModule);
      return this;
    }

    /**
     * Network and context modules take constructor arguments, so they must be set; the repository
     * module has a default one.
     */
    public LoginComponent build() {
      // Throws IllegalStateException when either required module was never set.
      Preconditions.checkBuilderRequirement(loginNetworkModule, LibConnectNetworkModule.class);
      Preconditions.checkBuilderRequirement(loginContextAppModule, LibConnectContextAppModule.class);
      // Defaults the repository module when the caller did not supply one.
      if (loginRepositoryModule == null) {
        this.loginRepositoryModule = new LibConnectRepositoryModule();
      }
      return new DaggerLoginComponent(loginNetworkModule, loginContextAppModule, loginRepositoryModule);
    }
  }
}
