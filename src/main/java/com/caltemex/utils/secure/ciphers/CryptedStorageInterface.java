/*
 * Contract for storing, reading and removing byte values under string keys, split into the two
 * PrefsType groups.
 */
package com.caltemex.utils.secure.ciphers;

import android.content.Context;

public interface CryptedStorageInterface {
    boolean initStoreAndKeys(Context context);

    void setData(CryptographyHelper.PrefsType prefsType, String key, byte[] data);

    byte[] getData(CryptographyHelper.PrefsType prefsType, String key);

    void remove(CryptographyHelper.PrefsType prefsType, String key);
}
