package com.vellavel.diutransport.security;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.vellavel.diucard.util.ByteArray;

/**
 * The secure database file, encrypted (AES/GCM) with the database key that LockedStore recovers.
 * It is corrupted when it exists but the key does not open it.
 */
public class SecureStore {
    private static final int IV_LENGTH = 12;

    private final File file;
    private final SecretKeySpec key;

    public SecureStore(Context context, String alias, byte[] dbKey) throws Exception {
        this.file = context.getDatabasePath(alias + ".sec");
        this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(dbKey), "AES");
    }

    public boolean isCorrupted() {
        if (!file.exists()) return false;
        try {
            byte[] content = Files.readAllBytes(file.toPath());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOf(content, IV_LENGTH)));
            cipher.doFinal(content, IV_LENGTH, content.length - IV_LENGTH);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * @return SHA-256 of the file as hex, or null when there is no file.
     */
    public String getHash() throws Exception {
        if (!file.exists()) return null;
        return ByteArray.byteArrayToHexString(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())));
    }

    public boolean delete() {
        return !file.exists() || file.delete();
    }
}
