/*
 * Supplies the LoggingInterceptor binding by calling the module's provideLoggingInterceptor on
 * every get, so each caller gets a new interceptor with default settings.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class DirNetworkModule_ProvidesInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final DirNetworkModule module;

  public DirNetworkModule_ProvidesInterceptorFactory(DirNetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesInterceptor(module);
  }

  public static DirNetworkModule_ProvidesInterceptorFactory create(DirNetworkModule module) {
    return new DirNetworkModule_ProvidesInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesInterceptor(DirNetworkModule module) {
    // The interceptor is created with new and so is never null; the check only enforces the
    // provider method's contract.
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }
}
