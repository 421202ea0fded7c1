/*
 * Waits on a background thread for the application's iSpanReady check to return true, polling once
 * a second for at most 30 attempts. The outcome goes to a listener on the main thread: true if the
 * check succeeded in time, false otherwise.
 */
package com.caltemex.utils.network;

import android.os.AsyncTask;

import com.caltemex.AppCrueApplication;
import com.caltemex.utils.logs.AppLog;

public class WaitAsyncPins extends AsyncTask<Void, Void, Boolean> {

    public static final String TAG = "WaitAsyncPins";

    private AsyncListener listener;
    private int attempts = 0;
    private static final int MAX_ATTEMPTS = 30;

    public WaitAsyncPins(AsyncListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean result = false;
        // The post-increment compares 0 through 29, so there are at most 30 checks and roughly 30
        // seconds of sleeping before giving up.
        while (!result && attempts++ < MAX_ATTEMPTS) {
            if (AppCrueApplication.getAppInstance().iSpanReady()) {
                result = true;
            } else {
                try {
                    AppLog.d(TAG, "doInBackground: waiting for Server pins...");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    AppLog.e(TAG, "doInBackground: " + e.getMessage());
                    // Restoring the interrupt flag makes each later sleep throw at once, so the
                    // remaining attempts run without pausing.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean isAvailable) {
        AppLog.d(TAG, "onPostExecute: " + isAvailable);
        if (listener != null) {
            // On timeout the listener receives false.
            listener.onAsyncResult(isAvailable);
        }
    }

    public interface AsyncListener {
        void onAsyncResult(Boolean result);
    }
}
