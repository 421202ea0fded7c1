package net.cyritro.dynsymposium.base;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;

/**
 * Base repository of the symposium module: the secured SymposiumAPI and the module's Context,
 * injected by the Symposium component when a subclass calls injectDeps in its constructor.
 */
public class SymBaseRepository {

    @Inject
    @Named("ApiServicesSymposiumSecured")
    SymposiumAPI symposiumApi;

    @Inject
    Context context;

    public SymposiumAPI getSymposiumNetwork() {
        return symposiumApi;
    }

    public Context getContext() {
        return context;
    }
}
