package net.cyritro.dynsymposium.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds the Context given when the component is built and provides it as a singleton.
 */
@Module
public class ContextAppModule {

    private final Context context;

    public ContextAppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }
}
