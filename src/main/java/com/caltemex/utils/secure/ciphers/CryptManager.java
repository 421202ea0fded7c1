/*
 * Encrypts and decrypts strings with an AES key kept in the Android keystore under the alias given
 * to the constructor. The constructor opens the keystore, then loads the key for that alias or
 * generates one if none is found, so every later encrypt and decrypt call uses that same key.
 * encrypt returns the Base64 ciphertext and the Base64 IV joined by a comma. decrypt splits that
 * string apart again and rejects any other shape with ContentOutdatedFormatException.
 */
package com.caltemex.utils.secure.ciphers;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.caltemex.utils.logs.AppLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CryptManager {

    private final String alias;

    private KeyStore keyStore;

    /**
     * Non-null once the constructor returns, because loadKey sets it when an entry exists and
     * generateKey either sets it or throws out of the constructor.
     */
    private SecretKey secretKey;

    /**
     * The keystore must be loaded before ensureKey reads it. Failures in opening the store or
     * generating a key propagate, so no instance exists without a key.
     */
    public CryptManager(String alias) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException {
        this.alias = alias;
        loadKeyStore();
        ensureKey();
    }

    private void ensureKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        loadKey();
        // loadKey logs and swallows lookup errors and leaves the field null, so a failed lookup
        // also leads to generateKey creating a key under the alias.
        if (secretKey == null) {
            generateKey();
        }
    }

    private void loadKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
    }

    private void loadKey() {
        try {
            KeyStore.SecretKeyEntry keyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);

            if (keyEntry != null) {
                secretKey = keyEntry.getSecretKey();
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            AppLog.e(CryptManager.class.getSimpleName(), "getKey: " + e.getMessage());
        }
    }

    private void generateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore");

        // The key is limited to CBC with PKCS7 padding, which matches the transformation string
        // that encrypt and decrypt use. The keystore refuses other modes for this key.
        keyGenerator.init(
                new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
        );

        secretKey = keyGenerator.generateKey();
    }

    public String encrypt(final String clearText) throws
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // No IV is passed, so the cipher creates a random one. getIV reads it back so it can be
        // stored next to the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        String iv = Base64.encodeToString(cipher.getIV(), Base64.DEFAULT);
        // Base64 output never contains a comma, so the separator cannot be confused with the data.
        // DEFAULT may add line breaks, which decoding accepts.
        return Base64.encodeToString(cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT) + "," + iv;
    }

    public String decrypt(final String cipheredCombinedText) throws
            NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            ContentOutdatedFormatException {

        // Stored format is "<ciphertext>,<iv>", both Base64 encoded
        final String[] cipheredTextArray = cipheredCombinedText.split(",");

        // Exactly two parts are needed. split drops trailing empty parts, so "abc," gives one part
        // and is rejected, as is text with no comma or with extra commas.
        if (cipheredTextArray.length == 2) {
            final byte[] cipheredText = Base64.decode(cipheredTextArray[0], Base64.DEFAULT);
            final byte[] iv = Base64.decode(cipheredTextArray[1], Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            final IvParameterSpec ivSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            return new String(cipher.doFinal(cipheredText), StandardCharsets.UTF_8);
        }

        throw new ContentOutdatedFormatException();
    }
}
