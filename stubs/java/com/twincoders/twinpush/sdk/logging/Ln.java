/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * The SDK's log helper.
 */
package com.twincoders.twinpush.sdk.logging;

import android.util.Log;

public final class Ln {

    private static final String TAG = "TwinPush";

    private Ln() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
