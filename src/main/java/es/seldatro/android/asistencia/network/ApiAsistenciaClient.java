package es.seldatro.android.asistencia.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.seldatro.android.commons.network.ApiClientBase;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Cliente del API de Asistencia: construye el servicio Retrofit {@link ApiAsistencia} sobre la URL
 * del servidor de asistencia, con la cabecera de autorización del servicio (getClient) o sin ella
 * (getNoAuthClient).
 */
public class ApiAsistenciaClient extends ApiClientBase<ApiAsistencia> {

    /** Formato de las fechas en el API (el de las anotaciones JsonFormat de los objetos). */
    static final String FORMATO_FECHA = "yyyy-MM-dd'T'HH:mm:ssZ";

    private String serviceUrl;
    private ApiAsistencia mClient;
    private ApiAsistencia mNoAuthClient;

    public String getServiceUrl() {
        return serviceUrl;
    }

    @Override
    public synchronized ApiAsistencia getClient() {
        if (mClient == null) {
            mClient = crearServicio(true);
        }
        return mClient;
    }

    @Override
    public synchronized ApiAsistencia getNoAuthClient() {
        if (mNoAuthClient == null) {
            mNoAuthClient = crearServicio(false);
        }
        return mNoAuthClient;
    }

    private ApiAsistencia crearServicio(boolean needAuth) {
        Gson gson = new GsonBuilder().setDateFormat(FORMATO_FECHA).create();
        // Retrofit resuelve las rutas relativas solo contra una URL base acabada en "/"
        String baseUrl = serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(needAuth))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiAsistencia.class);
    }

    public static class Builder extends BaseBuilder<ApiAsistenciaClient, Builder> {

        @Override
        protected ApiAsistenciaClient createObject() {
            return new ApiAsistenciaClient();
        }

        @Override
        protected Builder self() {
            return this;
        }

        public Builder serviceUrl(String serviceUrl) {
            object.serviceUrl = serviceUrl;
            return self;
        }
    }
}
