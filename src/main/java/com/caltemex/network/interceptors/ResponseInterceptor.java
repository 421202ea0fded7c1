/*
 * Measures each HTTP call that passes through the OkHttp chain and reports it twice. The first
 * report is an analytics event with sent and received byte counts, the URL without its query, and
 * elapsed milliseconds. The second is a Firebase Performance trace with the method, response size,
 * status code and time. The response is returned unchanged, and the analytics helper is built from
 * a Context that the no-argument constructor tries to inject.
 */
package com.caltemex.network.interceptors;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.caltemex.AppCrueApplication;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {

    public static final String TAG = "ResponseInterceptor";

    @Inject
    Context context;

    public ResponseInterceptor( Context context ) {

    }

    /**
     * Injects context through the app component when both the application and its component exist;
     * when only the component is missing it logs and restarts the app, and when the application is
     * null it only logs.
     */
    public ResponseInterceptor() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (null == AppCrueApplication.getAppInstance()));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Bundle bundle = new Bundle();

        //Get request / Send Bytes
        Request request = chain.request();

        if ( request.body() != null ){
            // contentLength() reports -1 when the body size is unknown, so SENT_BYTES can be -1;
            // the same holds for RECEIVED_BYTES below.
            bundle.putLong("SENT_BYTES", request.body().contentLength());
        }

        // Crear una traza para medir el rendimiento de la llamada HTTP
        Trace trace;
        trace = FirebasePerformance.getInstance().newTrace( "HTTP-Performance-Trace " );

        // Start Trace
        trace.start();

        // Hora de inicio de la solicitud
        Long startTime = System.currentTimeMillis();

        // Both timestamps bracket proceed(), so the measured time covers later interceptors and
        // the network exchange up to the response headers.
        Response response = chain.proceed( request );

        // Hora de finalización de la solicitud
        Long endTime = System.currentTimeMillis();

        // Analytics
        bundle.putString("URL", request.url().newBuilder().query(null).build().toString() );

        //recived bytes
        if ( response.body() != null ){
            bundle.putLong("RECEIVED_BYTES", response.body().contentLength() );
        }

        //Execution time
        bundle.putInt("SERVICE_RESPONSE_TIME_MS", (int) ( endTime - startTime ));

        Analytics.getInstance(context)
                    .logEvent("HTTP_METRIC", bundle, "Produccion" );

        // The query string may carry access tokens, so it is left out of the log
        Bundle logBundle = new Bundle(bundle);
        logBundle.putString("URL", request.url().newBuilder().query(null).build().toString() );
        AppLog.d(TAG,"ANALYTICS: " + logBundle );

        // Stop Trace
        trace.putAttribute("Request_URL", AppCrueApplication.getAppInstance().getBaseUrl() );
        trace.putAttribute("Request_Method", request.method() );
        trace.putAttribute("Response_size", response.body().contentLength()+"" );
        trace.putAttribute("Response_code", response.code()+"" );
        trace.putAttribute("Response_time", ( endTime - startTime )+"ms" );
        trace.stop();

        AppLog.w(TAG, "intercept: PROCESSING RESPONSE...");

        return response;
    }

}
