/*
 * Supplies the DirectoryApi by calling the module's provideDirectoryApi on each get; this class
 * caches nothing, so any reuse depends on scoping the component applies around it.
 */
package net.cyritro.dyndirectory.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dyndirectory.network.api.DirectoryApi;

public final class DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory implements Factory<DirectoryApi> {
  private final DirNetworkModule module;

  public DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory(DirNetworkModule module) {
    this.module = module;
  }

  @Override
  public DirectoryApi get() {
    return providesRetrofitAPIDirectory(module);
  }

  public static DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory create(DirNetworkModule module) {
    return new DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory(module);
  }

  public static DirectoryApi providesRetrofitAPIDirectory(DirNetworkModule module) {
    // A null API from the module fails here with a NullPointerException rather than later at a
    // call site.
    return Preconditions.checkNotNullFromProvides(module.provideDirectoryApi());
  }
}
