package es.seldatro.android.saltolock.data.network;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.network.ApiClientBase;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Cliente del servidor de llaves de Salto, en la URL que se le da al construirlo.
 */
public class ApiClientSalto extends ApiClientBase<ApiSalto> {

    private String serviceUrl;

    @Override
    public ApiSalto getClient() {
        return crearRetrofit(true).create(ApiSalto.class);
    }

    @Override
    public ApiSalto getNoAuthClient() {
        return crearRetrofit(false).create(ApiSalto.class);
    }

    private Retrofit crearRetrofit(boolean needAuth) {
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Retrofit only resolves relative paths under a base URL that ends in '/'.
        String baseUrl = serviceUrl == null || serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(needAuth))
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
    }

    /**
     * Builds an ApiClientBase, so callers cast the result to ApiClientSalto.
     */
    public static class Builder extends ApiClientBase.BaseBuilder<ApiClientBase<ApiSalto>, Builder> {

        public Builder serviceUrl(String serviceUrl) {
            ((ApiClientSalto) object).serviceUrl = serviceUrl;
            return this;
        }

        @Override
        protected ApiClientBase<ApiSalto> createObject() {
            return new ApiClientSalto();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
