/*
 * Forwards messages to Android's Log at five levels (verbose, debug, info, warning, error), with
 * each call gated by isLoggingEnabled. The overloads that take a Throwable append a newline and
 * the throwable's stack trace text to the message, so message and trace go out as one log entry
 * under the same tag and level. The class only has static members and cannot be instantiated.
 */
package com.caltemex.utils.logs;

import android.util.Log;

/**
 * Log wrapper. For now, it just proxies the Android log.
 */
public final class AppLog {

    public static final String TAG = "AppLog";

    /**
     * Throwing here, not just being private, also stops instantiation through reflection.
     */
    private AppLog() {
        throw new IllegalStateException("Utility class");
    }

    public static void v(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.v(tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.d(tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.i(tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.w(tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    /*
     * Utilities
     */

    private static boolean isLoggingEnabled() {
        // A constant true means every one of the ten logging methods reaches Log; changing this
        // one line switches them all together.
        return true;
    }


}
