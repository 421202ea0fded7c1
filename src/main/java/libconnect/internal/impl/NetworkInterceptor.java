package libconnect.internal.impl;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each exchange that reaches the network (method, address without query, code, time) when
 * the manager logs.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (NetworkManager.instance != null && NetworkManager.instance.logLevel != HttpLoggingInterceptor.Level.NONE) {
            // The query may carry tokens, so it is left out.
            Log.d("LibConnectNetwork", request.method() + " " + request.url().newBuilder().query(null).build()
                    + " -> " + response.code() + " (" + (System.currentTimeMillis() - start) + " ms)");
        }
        return response;
    }
}
