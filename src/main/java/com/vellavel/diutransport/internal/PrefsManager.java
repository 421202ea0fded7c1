package com.vellavel.diutransport.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Preferences of the secure store: the encrypted database key, the IVs it may have been encrypted
 * with, and the key refresh flag.
 */
public final class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();
    private static final String FILE = "diutransport.secure";
    private static final String KEY_DB = "DB_KEY";

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getEncryptedDbKey(Context context) {
        return getPrefs(context).getString(KEY_DB, null);
    }

    /**
     * Stores the encrypted key and adds its IV to the known IVs.
     */
    public void saveEncryptedDbKey(Context context, String data64, String iv) {
        Set<String> ivs = new HashSet<>(getPrefs(context).getStringSet("IV", new HashSet<>()));
        ivs.add(iv);
        getPrefs(context).edit().putString(KEY_DB, data64).putStringSet("IV", ivs).apply();
    }

    public List<String> getIvs(Context context) {
        return new ArrayList<>(getPrefs(context).getStringSet("IV", new HashSet<>()));
    }

    public void setNeedRefreshKeys(Context context, boolean needRefresh) {
        getPrefs(context).edit().putBoolean("NEED_REFRESH_KEYS", needRefresh).apply();
    }
}
