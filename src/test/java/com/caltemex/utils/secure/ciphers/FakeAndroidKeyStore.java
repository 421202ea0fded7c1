/*
 * Registers a JCE provider under the name "AndroidKeyStore" that serves both a KeyStore and an AES
 * KeyGenerator from one static alias-to-key map. Code asking this provider for a key generator
 * passes a KeyGenParameterSpec. The generator records the spec's alias in init, makes a 256-bit
 * AES key with SunJCE on generateKey and stores it under that alias. A later KeyStore lookup of
 * the same alias returns that key from the shared map. The map is static, so keys outlive each
 * test unless an entry is deleted.
 */
package com.caltemex.utils.secure.ciphers;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test stand-in for the device's "AndroidKeyStore" provider, which the JVM under Robolectric does
 * not have: an in-memory key store of AES keys and a key generator that takes the
 * KeyGenParameterSpec the app passes and keeps the new key under its alias. The keys are plain JCE
 * AES keys, so the app's ciphers run on the JVM's own AES.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * Shared by Store and Generator; the concurrent map lets reads and writes from different
     * threads proceed without extra locking.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {
        // The name must equal the provider name the keystore and key generator requests use; the
        // version and info strings are free text.
        super("AndroidKeyStore", "1.0", "in-memory test key store");
        // JCA instantiates these classes by name, so both must stay public static nested classes
        // with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider once per JVM. */
    public static synchronized void install() {
        // Checking by name stops repeated setUp calls from adding a second provider; synchronized
        // keeps two threads from both passing the check.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new FakeAndroidKeyStore());
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias yields null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }
        /**
         * Only secret keys are kept, so there are no certificates or creation dates to report.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * The cast throws ClassCastException for any key that is not a SecretKey.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Load and store do nothing, so KeyStore.load(null) succeeds and the contents exist only
         * in the map.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Set only by the spec-based init; after the other init forms it stays null, and generated
         * keys are then returned but not kept.
         */
        private String alias;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only a KeyGenParameterSpec carries the keystore alias, so any other spec is
            // rejected.
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected");
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }
        @Override protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE keeps generation on the JVM's own AES rather than on this
                // provider's own KeyGenerator.AES entry.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // Any key size passed to init is ignored; every key is 256 bits.
                aes.init(256);
                SecretKey key = aes.generateKey();
                if (alias != null) KEYS.put(alias, key);
                return key;
            } catch (NoSuchAlgorithmException | java.security.NoSuchProviderException e) {
                // engineGenerateKey cannot throw checked exceptions, so lookup failures are
                // wrapped.
                throw new IllegalStateException(e);
            }
        }
    }
}
