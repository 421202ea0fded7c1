package com.caltemex.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Gives the application context to everything the app component injects.
 */
@dagger.Module
public class ContextAppModule {

    private final Context context;

    public ContextAppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
