/*
 * Builds the Retrofit-backed MessageDiffusionAPI as a named singleton. It uses the application's
 * base URL and an OkHttp client obtained from the MessageDiffusion instance for the context given
 * at construction.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import android.content.Context;

import com.caltemex.AppCrueApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.network.api.MessageDiffusionAPI;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class MsgDiffNetworkModule {

    private final Context context;

    public MsgDiffNetworkModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    @Named("ApiServicesMsgDiffSecured")
    MessageDiffusionAPI provideMessageDiffusionApi() {
        // Retrofit tries converters in the order added, so scalar types such as String are handled
        // by the scalars converter before Gson sees them.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(AppCrueApplication.getAppInstance().getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // The client is set on the builder before build(), so the generated API sends its calls
        // through this client.
        OkHttpClient okHttpClient = MessageDiffusion.getInstance(context).getOkHttpRes();
        builder.client(okHttpClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(MessageDiffusionAPI.class);
    }
}
