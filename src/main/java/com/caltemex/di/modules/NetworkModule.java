/*
 * Supplies Dagger with two OkHttp clients taken ready-made from a LibConnect.Data object, plus
 * Retrofit service interfaces built on them. Each binding has a @Named qualifier so injection
 * points can pick the plain or the secured variant. The app services use the application's base
 * URL, and the YouTube services use a URL read from a system property. Because the clients are
 * captured once in the constructor and the providers are @Singleton, every service from one
 * component shares the same client objects.
 */
package com.caltemex.di.modules;

import android.content.Context;

import com.caltemex.AppCrueApplication;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.interceptors.ResponseInterceptor;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.libuniversiaconnect.LibConnect;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class NetworkModule {
    /**
     * Evaluated when the class loads, so the application instance must already exist by then;
     * Retrofit's baseUrl throws IllegalArgumentException if this value does not end in a slash.
     */
    private static final String baseUrl = AppCrueApplication.getAppInstance().getBaseUrl();
    private final OkHttpClient unsecuredClient;
    private final OkHttpClient securedClient;
    private Context context;

    /**
     * The clients are read from dataConnect only here; anything it would return later is not seen
     * by this module.
     */
    public NetworkModule(Context context, LibConnect.Data dataConnect) {
        this.context = context;
        unsecuredClient = dataConnect.getUnSecuredClient();
        securedClient = dataConnect.getSecuredClient();
    }

    @Provides
    @Named("NotSecuredOkHttpClient")
    @Singleton
    OkHttpClient provideNotSecuredClient() {
        return unsecuredClient;
    }

    @Provides
    @Named("ApiServicesNotSecured")
    @Singleton
    AppCrueInterface provideNotSecuredAppCrueApi(@Named("NotSecuredOkHttpClient") OkHttpClient okHttpClient) {
        // Retrofit tries converter factories in the order they were added, so String and primitive
        // bodies are handled as raw text by the scalars converter, and only other types fall
        // through to Gson.
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
        builder.client(okHttpClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(AppCrueInterface.class);
    }

    @Provides
    @Named("ApiServicesYoutubeNotSecured")
    @Singleton
    YoutubeApiInterface provideYoutubeApi(@Named("SecuredOkHttpClient") OkHttpClient securedClient) {
        // Falls back to the Google APIs host unless the JVM property campus.youtubeUrl is set; as
        // a singleton, the property is read once per component.
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(System.getProperty("campus.youtubeUrl", "https://www.googleapis.com/"))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
        builder.client(securedClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(YoutubeApiInterface.class);
    }

    @Provides
    @Named("SecuredOkHttpClient")
    @Singleton
    OkHttpClient provideSecuredClient() {
        return securedClient;
    }

    @Provides
    @Named("ApiServicesSecured")
    @Singleton
    AppCrueInterface provideSecuredAppCrueApi(@Named("SecuredOkHttpClient") OkHttpClient securedClient) {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
        builder.client(securedClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(AppCrueInterface.class);
    }

    @Provides
    @Named("ApiServicesYoutubeSecured")
    @Singleton
    YoutubeApiInterface provideSecuredYoutubeApi() {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(System.getProperty("campus.youtubeUrl", "https://www.googleapis.com/"))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
        // Uses the field instead of an injected parameter, so this binding does not depend on the
        // "SecuredOkHttpClient" binding, though both resolve to the same object.
        builder.client(securedClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(YoutubeApiInterface.class);
    }

    @Provides
    @Named("LoggingInterceptor")
    HttpLoggingInterceptor provideLoggingInterceptor() {
        // Not scoped, so each injection gets a new interceptor, and with no level set
        // HttpLoggingInterceptor logs nothing.
        return new HttpLoggingInterceptor();
    }

    @Provides
    @Named("ResponseInterceptor")
    @Singleton
    Interceptor provideResponseInterceptor() {
        return new ResponseInterceptor(context);
    }

}
