/*
 * Dagger module that builds the Retrofit SymposiumAPI service for the Symposium endpoint. It keeps
 * the Context given at construction and uses it to reach the Symposium singleton's HTTP client, so
 * that client has to be configured before the provider first runs. @Singleton keeps one API
 * instance per component.
 */
package net.cyritro.dynsymposium.di.modules;

import android.content.Context;

import com.caltemex.global.datamodels.AppInfoDataModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.network.api.SymposiumAPI;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class SymposiumNetworkModule {
    private Context context;

    public SymposiumNetworkModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @Named("ApiServicesSymposiumSecured")
    SymposiumAPI provideSymposiumApi() {
        // Retrofit tries converters in the order added, so scalars handles String and primitive
        // bodies and Gson handles the rest.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(AppInfoDataModel.getInstance().getAppConfig().getSymposiumEndPoint())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        final OkHttpClient clientSecured = Symposium.getInstance(context).getOkHttpRes();
        builder.client(clientSecured);

        return builder.build().create(SymposiumAPI.class);
    }
}
