package com.vellavel.diutransport.util;

import android.util.Log;

/**
 * Log of the security layer; it writes only when its tag is loggable at debug level, so nothing is
 * logged on a normal device.
 */
public final class Logger {
    public static final Logger DEFAULT = new Logger("DiuSecure");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void logSecure(String message) {
        logSecure(message, null);
    }

    public void logSecure(Throwable throwable) {
        logSecure(String.valueOf(throwable), throwable);
    }

    public void logSecure(String message, Throwable throwable) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message, throwable);
    }
}
