/*
 * Keeps the database key encrypted under Android keystore aliases and uses it to open the
 * SecureStore. On first use, a random key is generated and saved encrypted in preferences.
 * getStore then tries every alias against every saved IV until a decrypted key opens a store that
 * is not corrupted. After that, the key may be re-encrypted under a freshly created alias, and the
 * other aliases are deleted. changeLock runs this same refresh on a background thread. The static
 * lock serialises store access and key refresh, and the static running flag, handled through
 * tryBeginRun, lets only one changeLock refresh proceed at a time.
 */
package com.vellavel.diutransport.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.R;
import com.vellavel.diutransport.internal.EncryptedKey;
import com.vellavel.diutransport.internal.ErrorCallbackTask;
import com.vellavel.diutransport.internal.KeyStoreHelper;
import com.vellavel.diutransport.internal.PrefsManager;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;

/**
 * Class to manage the internal DB security.
 */
public final class LockedStore {
    /**
     * Shared by all instances: the constructor, getStore, the validity checks, updateHash and
     * refreshKeys synchronise on it, so key lookup and re-encryption through them never run
     * concurrently.
     */
    public static final Object lock = new Object();
    /**
     * Set while a changeLock refresh is in progress and changed only through tryBeginRun;
     * isRkIsRunning reads it without locking.
     */
    public static boolean running = false;
    public final Context context;
    public final CLibraryManager libraryManager;
    public final String dbAlias;
    public final Handler handler;
    public KeyStoreHelper keyStoreHelper;

    static {
        // Loaded once when the class is initialised, before any instance exists; if the library
        // cannot be found, class loading fails with an error.
        System.loadLibrary("native-lib");
    }

    /**
     * Locked Store Constructor.
     *
     * @param ctx   A {@link Context Context} instance.
     * @param alias Database alias to unlock on device logic.
     */
    public LockedStore(Context ctx, String alias) {
        synchronized (lock) {
            context = ctx;
            dbAlias = alias;
            libraryManager = new CLibraryManager(ctx);
            // Bound to the main looper, so results posted by changeLock and notifyCallback reach
            // the callback on the main thread.
            handler = new Handler(ctx.getMainLooper());
        }
    }

    /**
     * Acts as a test-and-set. With start true, it claims the flag and returns true only if the
     * flag was clear; otherwise it returns false. With start false, it always clears the flag and
     * returns true. Being static synchronized, it locks on the class object, not on lock.
     */
    public static synchronized boolean tryBeginRun(boolean start) {
        if (start) {
            if (running) {
                return false;
            } else {
                running = true;
                return true;
            }
        } else {
            running = false;
            return true;
        }
    }

    public static boolean isRkIsRunning() {
        return running;
    }

    /**
     * Created on the first call and cached; if the constructor throws, the field stays null and
     * the next call tries again.
     */
    public final KeyStoreHelper getKeyStoreHelper() throws Exception {
        if (keyStoreHelper == null) {
            keyStoreHelper = new KeyStoreHelper(context);
        }
        return keyStoreHelper;
    }

    /**
     * Re-encrypts the db key under a new key on a background thread and reports the result
     * on the main thread. Reports an error if a key change is already running.
     */
    public void changeLock(final Callback<Void> callback) {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // When another refresh holds the flag, the else branch posts the error directly
                // instead of through notifyCallback, so it does not clear a flag it does not own.
                if (tryBeginRun(true)) {
                    try {
                        refreshKeys(LockedStore.this);
                    } catch (Exception e) {
                        Logger.DEFAULT.logSecure("Error recovering dbAlias.");
                        notifyCallback(LockedStore.this, callback, ErrorFactory.getNonFatalError(context, 1507, e));
                        return;
                    }
                    // notifyCallback clears the running flag before posting, which lets a later
                    // changeLock start; the failure path above also goes through it.
                    notifyCallback(LockedStore.this, callback, null);
                } else {
                    Logger.DEFAULT.logSecure("RT Service Error: Its running.");
                    IllegalStateException exc = new IllegalStateException(context.getString(R.string.EXCEPTION_RT_SERVICE_RUNNING));
                    handler.post(new ErrorCallbackTask(LockedStore.this, callback, ErrorFactory.getNonFatalError(context, 1011, exc)));
                }
            }
        });
        th.setPriority(Thread.MAX_PRIORITY);
        th.start();
    }

    /**
     * Opens the database store with the first stored key that decrypts it, refreshing the keys when needed.
     *
     * @return Return Database Store
     * @throws Exception If no stored key opens the database.
     */
    public SecureStore getStore() throws Exception {
        synchronized (lock) {
            //Store Encrypt Key if not exist.
            if (PrefsManager.getInstance().getEncryptedDbKey(context) == null) {
                // On first run, a new key is generated and saved under an alias from
                // getCallerAlias, which is null if alias creation failed.
                generateAndSaveKey(getCallerAlias());
            }
            //Load StoredKey
            List<String> sKeys;
            try {
                // A failure to list aliases is logged and treated as no aliases, which leaves the
                // search empty and ends in the Corrupted DB exception.
                sKeys = getKeyStoreHelper().getAliases();
            } catch (Throwable th) {
                Logger.DEFAULT.logSecure(th);
                sKeys = null;
            }
            if (sKeys == null) {
                sKeys = new ArrayList<>();
            }

            //Find valid key
            boolean valid = false;
            KeyIvPair pair = null;
            SecureStore store = null;
            List<String> noCryptoIv = PrefsManager.getInstance().getIvs(context);
            // Tries every alias against every saved IV. For example, 2 aliases and 3 IVs give up
            // to 6 decryptions, each retried up to four times inside decryptWithRetry. The inner
            // break and the check below stop at the first pair that works.
            for (String alias : sKeys) {
                for (String iv : noCryptoIv) {
                    byte[] dbKey = recoverDbKey(alias, iv);
                    if (dbKey != null && dbKey.length > 0) {
                        try {
                            SecureStore candidate = new SecureStore(context, dbAlias, dbKey);
                            // A store that opens but reports corruption is dropped, and the search
                            // continues; valid reflects only the latest candidate.
                            valid = !candidate.isCorrupted();
                            if (valid) {
                                pair = new KeyIvPair(alias, iv);
                                store = candidate;
                                break;
                            }
                        } catch (Exception e) {
                            Logger.DEFAULT.logSecure("Error opening DB bKey.", null);
                        }
                    }
                }
                if (valid) break;
            }

            if (valid) {
                // With more than one alias present, the refresh flag is set, so the branch below
                // re-encrypts under a new alias and deletes the rest.
                if (sKeys.size() > 1) {
                    PrefsManager.getInstance().setNeedRefreshKeys(context, true);
                }
                // A missing value reads as true, so a refresh also runs when the flag was never
                // written.
                boolean bNeedRefresh = PrefsManager.getInstance().getPrefs(context).getBoolean("NEED_REFRESH_KEYS", true);
                if (bNeedRefresh) {
                    reencryptWithKey(sKeys, pair);
                } else {
                    // No refresh is needed, so only the working alias survives, and the IV set is
                    // replaced by that pair's IV alone.
                    sKeys.remove(pair.keyAlias);
                    getKeyStoreHelper().deleteAliases(sKeys);
                    HashSet<String> ivSet = new HashSet<>();
                    if (pair.iv != null) {
                        ivSet.add(pair.iv);
                    }
                    SharedPreferences.Editor ivEditor = PrefsManager.getInstance().getPrefs(context).edit();
                    ivEditor.putStringSet("IV", ivSet);
                    ivEditor.apply();
                }

                return store;
            } else {
                throw new Exception("Corrupted DB.");
            }
        }
    }

    /**
     * Use it for validate date and update date of validation.
     *
     * @return If date is valid.
     */
    public boolean isValidDate() {
        synchronized (lock) {
            try {
                String date = String.valueOf(System.currentTimeMillis());
                // The current time in milliseconds is checked natively. Results 1 and 90 count as
                // valid, and on 90 that time is also saved as the new reference date.
                int valid = libraryManager.isDBDateValid(date);
                Logger.DEFAULT.logSecure("DATE Validating -> " + valid);
                if (valid == 90) {
                    libraryManager.setDBDate(date);
                }
                return valid == 1 || valid == 90;
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
                return false;
            }
        }
    }

    /**
     * Use it for validate hash and update hash of validation.
     *
     * @return If hash is valid.
     */
    public boolean isValidHash() {
        synchronized (lock) {
            try {
                // getStore may re-encrypt keys as a side effect. A null hash throws here and, like
                // any failure, is reported as invalid.
                String hash = Objects.requireNonNull(getStore().getHash());
                int valid = libraryManager.isDBHashValid(hash);
                Logger.DEFAULT.logSecure("DBHASH Validating -> " + valid);
                if (valid == 90) {
                    libraryManager.setDBHash(hash);
                }
                return valid == 1 || valid == 90;
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
                return false;
            }
        }
    }

    /**
     * Marks the keys for refresh, clears the hardware id and deletes the database.
     */
    public void reset() throws Exception {
        SharedPreferences myCryptoPrefs = PrefsManager.getInstance().getPrefs(context);
        SharedPreferences.Editor editor = myCryptoPrefs.edit();
        // Forces the getStore call below, and any later one, to re-encrypt the key under a new
        // alias.
        editor.putBoolean("NEED_REFRESH_KEYS", true);
        // Putting null through the editor removes the HW_ID entry.
        editor.putString("HW_ID", null);
        editor.apply();
        // The store to delete is opened through getStore, so reset throws Corrupted DB when no key
        // opens it.
        getStore().delete();
    }

    /**
     * Saves the current store hash and time as the new references checked by isValidHash and
     * isValidDate; failures, including a null hash, are only logged.
     */
    public void updateHash() {
        synchronized (lock) {
            try {
                libraryManager.setDBHash(Objects.requireNonNull(getStore().getHash()));
                libraryManager.setDBDate(String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
            }
        }
    }

    public final String getCallerAlias() {
        // The element at index 4 of the current thread's stack trace is only logged as the caller
        // name; a stack with fewer than five frames throws here, before any alias is created.
        final StackTraceElement e = Thread.currentThread().getStackTrace()[4];
        String callerMethod = e.getClassName() + "::" +
                e.getMethodName();
        Logger.DEFAULT.logSecure("Caller: " + callerMethod);

        String caller;
        try {
            // The returned alias comes from createAlias; any failure is logged and gives null.
            caller = getKeyStoreHelper().createAlias();
        } catch (Throwable al) {
            Logger.DEFAULT.logSecure(al);
            caller = null;
        }
        return caller;
    }

    /**
     * Decrypts the Base64 data with the keystore key under alias, using AES/CBC and the Base64 IV.
     * The CipherInputStream is read one byte at a time into a list, which is then copied to an
     * array. Up to four attempts are made: retry goes 3, 2, 1, 0, and the loop stops once it drops
     * below zero or a result exists.
     */
    public final byte[] decryptWithRetry(final String alias, final String data, final String initialVector) throws Exception {
        byte[] plain = null;
        Exception exc = null;
        int retry = 3;
        do {
            try {
                KeyStoreHelper helper = getKeyStoreHelper();
                // Base64 decode errors throw inside the try, so they are retried like cipher
                // failures.
                byte[] iv = Base64.decode(initialVector, Base64.DEFAULT);
                byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
                Logger.DEFAULT.logSecure("data: " + ByteArray.byteArrayToHexString(encrypted));
                Logger.DEFAULT.logSecure("iv: " + ByteArray.byteArrayToHexString(iv));
                Key key = helper.keyStore.getKey(alias, null);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding ");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                CipherInputStream stream = new CipherInputStream(new ByteArrayInputStream(encrypted), cipher);
                ArrayList<Byte> values = new ArrayList<>();
                while (true) {
                    int read = stream.read();
                    if (read == -1) {
                        break;
                    }
                    values.add((byte) read);
                }
                int size = values.size();
                byte[] decrypted = new byte[size];
                for (int i = 0; i < size; i++) {
                    decrypted[i] = values.get(i);
                }
                plain = decrypted;
            } catch (Exception e) {
                exc = e;
            }
            retry--;
        } while (plain == null && retry >= 0);

        // The last exception seen is rethrown only when no attempt succeeded.
        if (plain == null && exc != null) throw exc;
        return plain;
    }

    /**
     * Returns null when no encrypted key is saved or decryption fails; errors are logged, not
     * thrown, so callers just skip that alias and IV pair.
     */
    public final byte[] recoverDbKey(String alias, String initialVector) {
        byte[] dbKey = null;
        String dbKeyEnc = PrefsManager.getInstance().getEncryptedDbKey(context);
        if (dbKeyEnc != null) {
            try {
                byte[] plain = decryptWithRetry(alias, dbKeyEnc, initialVector);
                if (plain != null) {
                    // The bytes pass through a UTF-8 String and back through the platform default
                    // charset, which is UTF-8 on Android.
                    dbKey = new String(plain, StandardCharsets.UTF_8).getBytes();
                } else {
                    Logger.DEFAULT.logSecure("Error recovering dbKey. No exception.", null);
                }
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Error recovering dbKey.", e);
            }
        }
        return dbKey;
    }

    public final byte[] generateAndSaveKey(String alias) {
        // The key is 16 or 32 characters long, chosen at random.
        int sSize = new Random().nextBoolean() ? 16 : 32;
        byte[] randomBytes = new byte[sSize];
        new SecureRandom().nextBytes(randomBytes);
        String data = Base64.encodeToString(randomBytes, Base64.NO_WRAP);

        // The key holds only Base64 characters. For example, 16 random bytes encode to 24
        // characters, and the first 16 are kept; 32 bytes give 44 characters, and 32 are kept.
        byte[] key = data.substring(0, sSize).getBytes();
        try {
            EncryptedKey encData = null;
            Exception exc = null;
            int retry = 3;
            // Same four-attempt loop as decryptWithRetry; a result whose data is null also counts
            // as a failure.
            do {
                try {
                    encData = getKeyStoreHelper().encrypt(alias, key);
                } catch (Exception e) {
                    exc = e;
                }
                retry--;
            } while ((encData == null || encData.data == null) && retry >= 0);

            // Saving is aborted only when no attempt succeeded. Errors are only logged, and the plain key is still
            // returned, so the caller gets a key that may not have been stored.
            if ((encData == null || encData.data == null) && exc != null) throw exc;
            if (encData != null && encData.data != null) {
                final String data64 = Base64.encodeToString(encData.data, Base64.DEFAULT);
                final String iv = Base64.encodeToString(encData.iv, Base64.DEFAULT);
                PrefsManager.getInstance().saveEncryptedDbKey(context, data64, iv);
            } else {
                Logger.DEFAULT.logSecure("Error saving dbKey. No exception.", null);
            }
        } catch (Exception e) {
            Logger.DEFAULT.logSecure("Error saving dbKey.", e);
        }
        return key;
    }

    /**
     * Runs the same alias-by-IV search as getStore but returns only the matching pair, or null
     * when none opens an uncorrupted store; the opened stores are not kept.
     */
    public final KeyIvPair findValidKey(List<String> sKeys, List<String> noCryptoIv) {
        KeyIvPair pair = null;
        boolean valid = false;
        for (String alias : sKeys) {
            for (String iv : noCryptoIv) {
                final byte[] dbKey = recoverDbKey(alias, iv);
                if (dbKey != null && dbKey.length > 0) {
                    try {
                        valid = !new SecureStore(context, dbAlias, dbKey).isCorrupted();
                        if (valid) {
                            pair = new KeyIvPair(alias, iv);
                            break;
                        }
                    } catch (Exception e) {
                        Logger.DEFAULT.logSecure("Error opening DB bKey.", null);
                    }
                }
            }
            if (valid) break;
        }
        return pair;
    }

    public final void reencryptWithKey(List<String> sKeys, KeyIvPair pair) throws Exception {
        // A null pair means no working key was found, so nothing is changed.
        if (pair == null) return;
        //Re-encrypt with new key
        //Start key refresh
        PrefsManager.getInstance().setNeedRefreshKeys(context, true);
        //Recover dbKey
        final String dbKey = PrefsManager.getInstance().getEncryptedDbKey(context);
        KeyStoreHelper helper = getKeyStoreHelper();
        byte[] ivBytes = Base64.decode(pair.iv, Base64.DEFAULT);
        byte[] encrypted = Base64.decode(dbKey, Base64.DEFAULT);
        Logger.DEFAULT.logSecure("data: " + ByteArray.byteArrayToHexString(encrypted));
        Logger.DEFAULT.logSecure("iv: " + ByteArray.byteArrayToHexString(ivBytes));
        Key key = helper.keyStore.getKey(pair.keyAlias, null);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding ");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
        // A single decryption attempt, unlike the retry loop in decryptWithRetry.
        CipherInputStream stream = new CipherInputStream(new ByteArrayInputStream(encrypted), cipher);
        ArrayList<Byte> values = new ArrayList<>();
        while (true) {
            int read = stream.read();
            if (read == -1) {
                break;
            }
            values.add((byte) read);
        }
        int size = values.size();
        byte[] plain = new byte[size];
        for (int i = 0; i < size; i++) {
            plain[i] = values.get(i);
        }
        //Generate new key
        String newAlias = getCallerAlias();
        EncryptedKey enc = getKeyStoreHelper().encrypt(newAlias, plain);

        final String data64 = Base64.encodeToString(enc.data, Base64.DEFAULT);
        final String iv = Base64.encodeToString(enc.iv, Base64.DEFAULT);

        //Store all new data
        PrefsManager.getInstance().saveEncryptedDbKey(context, data64, iv);
        //Delete the old aliases
        sKeys.remove(newAlias);
        getKeyStoreHelper().deleteAliases(sKeys);
        // The IV set is replaced by the new IV alone, so later lookups try only that one.
        HashSet<String> ivSet = new HashSet<>();
        if (iv != null) {
            ivSet.add(iv);
        }
        SharedPreferences.Editor ivEditor = PrefsManager.getInstance().getPrefs(context).edit();
        ivEditor.putStringSet("IV", ivSet);
        ivEditor.apply();
        PrefsManager.getInstance().setNeedRefreshKeys(context, false);
    }

    /**
     * Clears the running flag, then posts the result to the main thread; a null error reports
     * success.
     */
    public static void notifyCallback(final LockedStore LockedStore, final Callback callback, final DiuError error) {
        tryBeginRun(false);
        LockedStore.handler.post(new ErrorCallbackTask(LockedStore, callback, error));
    }

    public static void refreshKeys(LockedStore s) throws Exception {
        synchronized (lock) {
            //Load StoredKey
            List<String> sKeys;
            try {
                // A listing failure becomes an empty list, so findValidKey returns null,
                // reencryptWithKey changes nothing, and changeLock then reports success.
                sKeys = s.getKeyStoreHelper().getAliases();
            } catch (Throwable th) {
                Logger.DEFAULT.logSecure(th);
                sKeys = null;
            }
            if (sKeys == null) {
                sKeys = new ArrayList<>();
            }

            List<String> noCryptoIv = PrefsManager.getInstance().getIvs(s.context);
            final KeyIvPair pair = s.findValidKey(sKeys, noCryptoIv);
            s.reencryptWithKey(sKeys, pair);
        }
    }

    /**
     * The alias and Base64 IV whose decrypted key opened an uncorrupted store.
     */
    public static class KeyIvPair {
        public String keyAlias;
        public String iv;

        public KeyIvPair(String keyAlias, String iv) {
            this.keyAlias = keyAlias;
            this.iv = iv;
        }
    }
}
