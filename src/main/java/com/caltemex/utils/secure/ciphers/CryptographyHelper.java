/*
 * Keeps values encrypted in one of two private SharedPreferences files, USER or APP, using a
 * CryptManager under a fixed alias. setData encrypts the bytes as text and writes the resulting
 * string. getData reads that string, decrypts it and returns UTF-8 bytes, or null when the key is
 * absent or empty or decryption fails. Errors are logged rather than thrown, so callers see only
 * missing data.
 */
package com.caltemex.utils.secure.ciphers;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltemex.utils.logs.AppLog;

import java.nio.charset.StandardCharsets;

import net.cyritro.libuniversiacore.StringUtils;

public class CryptographyHelper implements CryptedStorageInterface {

    private static final String TAG = CryptographyHelper.class.getSimpleName();

    private CryptManager cryptManager;
    private SharedPreferences userPrefs;
    private SharedPreferences appPrefs;

    public CryptographyHelper(Context context) {
        try {
            this.initStoreAndKeys(context);
            // If either step throws, the error is only logged and cryptManager stays null. setData
            // and getData then fail inside their own try blocks and log again.
            this.cryptManager = new CryptManager("com.caltemex.upsa");
        } catch(Exception e) {
            AppLog.e(TAG, "PasswordStorage initialisation error:" + e.getMessage(), e);
        }
    }

    protected CryptManager getAESCryptor() {
        return cryptManager;
    }

    @Override
    public boolean initStoreAndKeys(Context context) {
        userPrefs = context.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE);
        appPrefs = context.getSharedPreferences("PREFS_APP", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public void setData(PrefsType prefsType, String key, byte[] data) {
        try{
            final String encryptedText = cryptManager.encrypt(new String(data));
            getSuitablePrefs(prefsType).edit().putString(key, encryptedText).apply();
        } catch(Exception e) {
            AppLog.e(TAG, "setData: " + e.getMessage());
        }
    }

    @Override
    public byte[] getData(PrefsType prefsType, String key) {
        try{
            String encryptedText = getSuitablePrefs(prefsType).getString(key, null);
            if(!StringUtils.isEmptyOrNull(encryptedText)){
                String decryptedText = cryptManager.decrypt(encryptedText);
                return decryptedText.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "getData: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void remove(PrefsType prefsType, String key) {
        getSuitablePrefs(prefsType).edit().remove(key).apply();
    }

    public SharedPreferences getSuitablePrefs(PrefsType prefsType) {
        // Any value other than APP, null included, selects the user preferences.
        return prefsType == PrefsType.APP ? appPrefs : userPrefs;
    }

    public enum PrefsType {
        USER,
        APP
    }
}
