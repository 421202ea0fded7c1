package es.seldatro.android.tui.network;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.network.ApiClientBase;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Cliente del servidor Seldatro. La URL base se lee del session helper cada vez que se pide un
 * cliente, así que un cambio de servidor llega a los clientes pedidos después. Las respuestas
 * llegan a los callbacks en el hilo principal, que es el que toca las vistas.
 */
public class ApiClient extends ApiClientBase<ApiSeldatro> {

    @Override
    public ApiSeldatro getClient() {
        return crearRetrofit(true).create(ApiSeldatro.class);
    }

    @Override
    public ApiSeldatro getNoAuthClient() {
        return crearRetrofit(false).create(ApiSeldatro.class);
    }

    private Retrofit crearRetrofit(boolean needAuth) {
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new Retrofit.Builder()
                .baseUrl(conBarraFinal(getSessionHelper().getServiceUrl()))
                .client(getOkHttpClient(needAuth))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
    }

    /**
     * Retrofit solo resuelve rutas relativas bajo una URL base que acaba en '/'.
     */
    static String conBarraFinal(String url) {
        return url == null || url.endsWith("/") ? url : url + "/";
    }

    /**
     * Builds an ApiClientBase, so callers cast the result to ApiClient.
     */
    public static class Builder extends ApiClientBase.BaseBuilder<ApiClientBase<ApiSeldatro>, Builder> {

        @Override
        protected ApiClientBase<ApiSeldatro> createObject() {
            return new ApiClient();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
