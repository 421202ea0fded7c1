/*
 * Forwards errors to Android's log at error priority, with or without a throwable, through one
 * shared instance that keeps no state of its own.
 */
package es.seldatro.android.commons.utils.log;

import android.util.Log;

/**
 * Registro de los errores que los módulos no pueden tratar.
 */
public final class CrashLogger {

    private static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return INSTANCE;
    }

    public void exception(String tag, String message) {
        Log.e(tag, message);
    }

    public void exception(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
