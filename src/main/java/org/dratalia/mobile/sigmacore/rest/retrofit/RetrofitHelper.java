/*
 * Holds the one Retrofit instance that module clients create their services from. init builds it,
 * and getRetrofit throws until init has run. Each request passes through an interceptor that
 * appends DefaultParamProvider's defaults and then the server key to its URL.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit;

import android.content.Context;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.DefaultParamProvider;
import org.dratalia.mobile.sigmacore.rest.ParamProvider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the sigma server of ConnectionConfig; every request gets the
 * default parameters of DefaultParamProvider and the server key as query parameters.
 */
public final class RetrofitHelper {
    /**
     * init replaces this on each call. A BaseClient creates its service in its constructor, so
     * clients made earlier keep the previous instance.
     */
    private static Retrofit retrofit;

    private RetrofitHelper() {
    }

    public static synchronized void init(Context context) {
        final ParamProvider paramProvider = new DefaultParamProvider(context.getApplicationContext());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl.Builder url = chain.request().url().newBuilder();
                    // The defaults and the key are read for each request, so later changes reach
                    // later requests. The server URL is read only once, in init.
                    for (Map.Entry<String, String> param : paramProvider.getDefaults().entrySet()) {
                        url.addQueryParameter(param.getKey(), param.getValue());
                    }
                    url.addQueryParameter("key", ConnectionConfig.getInstance().getApiKey());
                    return chain.proceed(chain.request().newBuilder().url(url.build()).build());
                })
                .build();
        String server = ConnectionConfig.getInstance().getServerUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(server.endsWith("/") ? server : server + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) throw new IllegalStateException("RetrofitHelper.init was not called");
        return retrofit;
    }
}
