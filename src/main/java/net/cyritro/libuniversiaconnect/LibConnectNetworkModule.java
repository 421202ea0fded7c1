/*
 * Supplies Dagger with two singleton AuthApi instances that Retrofit builds against the same base
 * URL with the Gson converter. They differ only in their OkHttpClient: the one named
 * ApiServicesLoginSecured uses securedClient and the one named ApiServicesLoginNotSecured uses
 * unsecuredClient, so an injection site picks its client through the @Named qualifier.
 */
package net.cyritro.libuniversiaconnect;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import libconnect.internal.impl.AuthApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The login API on the configured base URL, once over the pinned client and once over the client
 * without pinning.
 */
@Module
public class LibConnectNetworkModule {

    private final String baseUrl;
    private final OkHttpClient securedClient;
    private final OkHttpClient unsecuredClient;

    public LibConnectNetworkModule(String baseUrl, OkHttpClient securedClient, OkHttpClient unsecuredClient) {
        this.baseUrl = baseUrl;
        this.securedClient = securedClient;
        this.unsecuredClient = unsecuredClient;
    }

    @Provides
    @Named("ApiServicesLoginSecured")
    @Singleton
    AuthApi provideSecuredAuthApi() {
        return buildApi(securedClient);
    }

    @Provides
    @Named("ApiServicesLoginNotSecured")
    @Singleton
    AuthApi provideNotSecuredAuthApi() {
        return buildApi(unsecuredClient);
    }

    private AuthApi buildApi(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(AuthApi.class);
    }
}
