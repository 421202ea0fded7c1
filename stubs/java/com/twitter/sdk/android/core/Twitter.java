/*
 * Stand-in for Twitter Kit (twitter-core, discontinued, served by no registry reachable here).
 * Keeps the application context it is initialized with; there is no Twitter API behind it.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {

    private static Context context;

    private Twitter() {
    }

    public static synchronized void initialize(Context context) {
        Twitter.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
