package org.dratalia.mobile.sigmacore.rest.retrofit;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of a module's client: its Retrofit service, the builder of a request's form fields, and
 * execute(), which posts the success event (with the response) or the error event on the EventBus.
 */
public abstract class BaseClient<T> {
    protected final Context context;
    protected final T mainService;

    protected BaseClient(Context context, Class<T> serviceClass) {
        this.context = context.getApplicationContext();
        this.mainService = RetrofitHelper.getRetrofit().create(serviceClass);
    }

    protected ParamBuilder getBuilder() {
        return new ParamBuilder();
    }

    /**
     * @return the academic (sigdroid) path of the server, which the services post to.
     */
    protected String getSigdroid() {
        return ConnectionConfig.getInstance().getAcademicBaseUrl();
    }

    protected <R> void execute(Call<R> call, final SuccessEvent<R> success, final ErrorEvent error) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                if (response.isSuccessful()) {
                    success.result = response.body();
                    EventBus.getDefault().post(success);
                } else {
                    error.errorMessage = "HTTP " + response.code();
                    EventBus.getDefault().post(error);
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                error.errorMessage = t.getMessage();
                EventBus.getDefault().post(error);
            }
        });
    }

    /**
     * Runs the call on the calling thread.
     *
     * @throws IOException when the call fails or the server answers with an error.
     */
    protected <R> R executeSync(Call<R> call) throws IOException {
        Response<R> response = call.execute();
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        return response.body();
    }

    /**
     * Form fields of one request: the service called, its exclusion and its own parameters.
     */
    public static class ParamBuilder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public ParamBuilder setService(String service) {
            return add("service", service);
        }

        public ParamBuilder setExclusion(String exclusion) {
            return add("exclusion", exclusion);
        }

        public ParamBuilder add(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Map<String, String> create() {
            return new LinkedHashMap<>(params);
        }
    }

    /**
     * Posted when a call succeeds; carries the response body.
     */
    public static class SuccessEvent<R> {
        private R result;

        public R getResult() {
            return result;
        }
    }

    /**
     * Posted when a call fails.
     */
    public static class ErrorEvent {
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
