/*
 * Holds a Context given at construction and exposes it as a singleton binding, so the component
 * hands out that same object.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextAppModule {

    private Context context;

    public ContextAppModule(Context ctx) {
        context = ctx;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
