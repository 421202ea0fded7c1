package net.cyritro.libuniversiaconnect;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds the Context given at construction and exposes it as a singleton binding.
 */
@Module
public class LibConnectContextAppModule {

    private final Context context;

    public LibConnectContextAppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
