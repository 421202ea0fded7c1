package com.vellavel.diutransport.internal;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * AES keys of the secure store in the Android keystore, each under an alias of its own.
 */
public class KeyStoreHelper {
    private static final String PREFIX = "diu_db_";

    public final KeyStore keyStore;

    public KeyStoreHelper(Context context) throws Exception {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
    }

    /**
     * @return the aliases of the store's keys.
     */
    public List<String> getAliases() throws Exception {
        List<String> aliases = new ArrayList<>();
        for (String alias : Collections.list(keyStore.aliases())) {
            if (alias.startsWith(PREFIX)) aliases.add(alias);
        }
        return aliases;
    }

    /**
     * Creates a new AES/CBC key and returns its alias.
     */
    public String createAlias() throws Exception {
        String alias = PREFIX + UUID.randomUUID();
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        generator.generateKey();
        return alias;
    }

    public EncryptedKey encrypt(String alias, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(alias, null));
        return new EncryptedKey(cipher.doFinal(data), cipher.getIV());
    }

    public void deleteAliases(List<String> aliases) throws Exception {
        for (String alias : aliases) keyStore.deleteEntry(alias);
    }
}
