package libconnect.internal.impl;

import java.io.IOException;

import net.cyritro.libuniversiaconnect.LibConnect;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for JSON answers in the component's locale on every request.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
        // The locale is known only once the app has configured the component.
        if (LibConnect.instance != null && LibConnect.instance.configData != null
                && LibConnect.instance.configData.getLocale() != null) {
            request.header("Accept-Language", LibConnect.instance.configData.getLocale());
        }
        return chain.proceed(request.build());
    }
}
