/*
 * Stand-in for the DIU transport SDK (com.vellavel.diutransport: only its secure store is in the
 * project, and no registry serves the SDK), with the one call TransporteViewModel makes. It asks
 * the transport server at the given address for the card's movements (GET <url>/movements, the
 * user named by the Seldatro service token as Bearer; the backend stand-in answers from
 * modules/diutransport.json) and hands them to the callback on the main thread. No address, an
 * unreachable server or an error answer give a DiuError.
 */
package com.vellavel.diutransport;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vellavel.diutransport.util.DiuError;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DiuTransport {

    /** One movement of the card: RECARGA or PAGO, its amount in cents (a payment is negative), when (epoch seconds). */
    public static final class Movement {
        public String type;
        public int amount;
        public long date;
    }

    private DiuTransport() {
    }

    public static void getMovements(String serverUrl, String serviceToken, Callback<List<Movement>> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (serverUrl == null) {
            main.post(() -> callback.onError(new DiuError(0, "No transport server", false, null)));
            return;
        }
        Request request = new Request.Builder().url(serverUrl.replaceFirst("/*$", "/movements"))
                .header("Authorization", "Bearer " + serviceToken).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new DiuError(0, e.getMessage(), false, e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        List<Movement> movements = Arrays.asList(new Gson().fromJson(body, Movement[].class));
                        main.post(() -> callback.onSuccess(movements));
                    } else {
                        main.post(() -> callback.onError(new DiuError(r.code(), body, false, null)));
                    }
                }
            }
        });
    }
}
