package net.cyritro.libuniversiacore;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Error reports for the crash console: custom keys are gathered with addCustomKey and go out with
 * the next logException, which then starts a new set. Reports are written to the Android log
 * (Firebase Crashlytics is not in the build).
 */
public class AppCrueFirebaseCrashlyticsLogger {

    public static final String TAG = "AppCrueCrashlytics";

    private static AppCrueFirebaseCrashlyticsLogger instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static synchronized AppCrueFirebaseCrashlyticsLogger getInstance() {
        if (instance == null) {
            instance = new AppCrueFirebaseCrashlyticsLogger();
        }
        return instance;
    }

    public synchronized AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, String value) {
        customKeys.put(key, value);
        return this;
    }

    public synchronized AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, int value) {
        customKeys.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Reports a non-fatal error from the given place with the keys gathered so far.
     */
    public synchronized void logException(String tag, String message) {
        Log.e(TAG, tag + ": " + message + (customKeys.isEmpty() ? "" : " " + customKeys));
        customKeys.clear();
    }

    /**
     * Adds a line to the report trail without raising an error.
     */
    public void logMessage(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }
}
