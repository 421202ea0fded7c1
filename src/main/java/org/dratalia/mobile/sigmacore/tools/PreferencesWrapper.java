package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preferences file. Putting null removes the key.
 */
public class PreferencesWrapper {
    public static final String KEY_LAST_PROFILE = "LAST_PROFILE";
    private static final String FILE = "sigmacore.preferences";

    private final SharedPreferences preferences;

    public PreferencesWrapper(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * @return the profile the user last worked with, or null.
     */
    public String getLastProfile() {
        return preferences.getString(KEY_LAST_PROFILE, null);
    }
}
