/*
 * Checks whether the app's server can be reached by opening a TCP connection to its host on a
 * background thread, then reports the result on the main thread. doInBackground yields true only
 * if the socket connects and its stream is obtained without any exception. onPostExecute turns
 * that result into onSuccess or onError on the callback.
 */
package com.caltemex.utils.network;

import android.os.AsyncTask;

import com.caltemex.AppCrueApplication;
import com.caltemex.utils.logs.AppLog;

import java.net.InetSocketAddress;
import java.net.Socket;

public class InternetCheck extends AsyncTask<Void,Void,Boolean> {

    private NetworkCallback callback;

    public InternetCheck(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean isInternetAvailable = false;
        try {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(AppCrueApplication.getAppInstance().getBaseUrl().replace("https://", ""), 80), 1500);
                // This sets a read timeout; the connect above has its own timeout.
                socket.setSoTimeout(1500);
                socket.getOutputStream();
            }
            // Reached only when connect and the automatic close both finished without throwing.
            isInternetAvailable = true;
        } catch (Exception e) {
            AppLog.e("doInBackground", "doInBackground: " + e.getMessage());
        }
        return isInternetAvailable;
    }

    @Override
    protected void onPostExecute(Boolean isAvailable) {
        // With a null callback the result is simply dropped.
        if (callback != null) {
            // Boolean.TRUE.equals also treats a null result as failure rather than throwing.
            if (Boolean.TRUE.equals(isAvailable)) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }

    public interface NetworkCallback {
        void onSuccess();

        void onError();
    }


}
