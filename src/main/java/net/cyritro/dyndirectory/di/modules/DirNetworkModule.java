/*
 * Dagger module for the directory's network bindings: a Retrofit DirectoryApi named
 * ApiServicesDirNotSecured, cached as a singleton, and an unscoped HttpLoggingInterceptor named
 * LoggingInterceptor, created fresh for each request. The API reads its base URL from the
 * application instance and its OkHttp client from Directory, so both must be ready before its
 * first use.
 */
package net.cyritro.dyndirectory.di.modules;

import android.content.Context;

import com.caltemex.AppCrueApplication;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.network.api.DirectoryApi;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class DirNetworkModule {

    private final Context context;

    public DirNetworkModule(Context context) {
      this.context = context;
    }

    @Provides
    @Named("ApiServicesDirNotSecured")
    @Singleton
    DirectoryApi provideDirectoryApi() {
        // Retrofit consults converters in the order they are added, so scalar types such as String
        // go to the scalars converter before Gson sees them.
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(AppCrueApplication.getAppInstance().getBaseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

        builder.client(Directory.getInstance(context).getOkHttpRes());

        return builder.build().create(DirectoryApi.class);
    }

    @Provides
    @Named("LoggingInterceptor")
    HttpLoggingInterceptor provideLoggingInterceptor() {
        return new HttpLoggingInterceptor();
    }

}
