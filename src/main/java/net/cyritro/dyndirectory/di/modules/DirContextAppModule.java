/*
 * Dagger module that exposes the Context passed to its constructor as a singleton Context binding
 * for the component.
 */
package net.cyritro.dyndirectory.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DirContextAppModule {

  private Context context = null;

  public DirContextAppModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return context;
  }

}
