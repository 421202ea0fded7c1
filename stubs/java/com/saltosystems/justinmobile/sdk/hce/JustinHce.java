/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * NFC card emulation for Salto locks: a lock reader starts each exchange. This stand-in keeps the
 * key retriever and result callbacks it is given; no reader ever comes, so it calls neither.
 */
package com.saltosystems.justinmobile.sdk.hce;

import android.content.Context;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;

public final class JustinHce {

    private static IJustinHceMobileKeyRetriever keyRetriever;
    private static IJustinHceResultCallbacks resultCallbacks;
    private static boolean enabled;

    private JustinHce() {
    }

    public static void initialize(Context context, IJustinHceMobileKeyRetriever retriever,
                                  IJustinHceResultCallbacks callbacks, boolean enable) throws JustinException {
        if (retriever == null || callbacks == null) {
            throw new JustinException(0, "Key retriever and result callbacks are required");
        }
        keyRetriever = retriever;
        resultCallbacks = callbacks;
        enabled = enable;
    }
}
