/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * Bluetooth opening of a Salto lock. No lock can be reached through this stand-in: an opening
 * keeps the key it was given and then reports, on the main thread, that no lock was found, with
 * the code the app reads as a timeout (410).
 */
package com.saltosystems.justinmobile.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;

public class JustinBle {

    /** No lock answered within the scan. */
    public static final int ERROR_NO_LOCK_FOUND = 410;

    private static JustinBle instance;

    private final Context context;
    private MobileKey lastKey;

    private JustinBle(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized JustinBle getInstance(Context context) {
        if (instance == null) {
            instance = new JustinBle(context);
        }
        return instance;
    }

    public void startOpening(MobileKey key, IJustinBleResultAndDiscoverCallbacks callbacks) throws JustinException {
        if (key == null) {
            throw new JustinException(0, "No mobile key given");
        }
        lastKey = key;
        new Handler(Looper.getMainLooper()).post(() ->
                callbacks.onFailure(new JustinException(ERROR_NO_LOCK_FOUND, "No lock found")));
    }
}
