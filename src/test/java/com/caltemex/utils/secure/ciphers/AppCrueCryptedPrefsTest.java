/*
 * Exercises the singleton ciphered-preferences store under Robolectric. Each test registers the
 * in-memory key store provider, initialises the shared instance against the test application, and
 * then compares two things: the raw strings in the "PREFS_USER" shared preferences file, and what
 * the store's own getters return. Reading the file directly shows the stored form differs from the
 * value read back.
 */
package com.caltemex.utils.secure.ciphers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCrueCryptedPrefsTest {

    private AppCrueCryptedPrefs prefs;
    private SharedPreferences userPrefs;

    @Before
    public void setUp() {
        // Registers the provider before init runs, so any key store lookup made during init finds
        // it; later calls leave the already-registered provider in place.
        FakeAndroidKeyStore.install();
        Context context = RuntimeEnvironment.getApplication();
        prefs = AppCrueCryptedPrefs.getInstance();
        prefs.init(context);
        userPrefs = context.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE);
    }

    @Test
    public void tokenIsStoredCipheredAndReadBack() {
        prefs.saveBackendToken("token-123");

        String stored = userPrefs.getString(PrefSharedKey.TOKEN.getValue(), null);
        assertNotEquals("token-123", stored);
        // The stored form has exactly two comma-separated parts; a later test drops the second
        // part and decryption then reports an outdated format.
        assertEquals(2, stored.split(",").length);
        assertEquals("token-123", prefs.getLastStoredToken());
    }

    @Test
    public void encryptThenDecryptGivesTheTextBackAndEachCipheringDiffers() throws Exception {
        String first = prefs.encrypt("{\"a\":1}");
        String second = prefs.encrypt("{\"a\":1}");

        // Two ciphertexts of the same text differ, so each encryption brings in fresh randomness,
        // yet both decrypt to the same text.
        assertNotEquals(first, second);
        assertEquals("{\"a\":1}", prefs.decrypt(first));
        assertEquals("{\"a\":1}", prefs.decrypt(second));
    }

    @Test
    public void valueWithoutItsIvIsAnOutdatedFormat() {
        String ciphered = prefs.encrypt("secret");
        try {
            // Keeping only the part before the comma gives a value stored without its second part.
            prefs.decrypt(ciphered.split(",")[0]);
            fail("an outdated format must be reported");
        } catch (ContentOutdatedFormatException expected) {
            // the caller wipes its cache on this
        }
    }

    @Test
    public void permissionDialogFlagsAreKeptPerPermission() {
        assertFalse(prefs.isDialogShown(Permissions.CAMERA_KEY));

        prefs.savePermissionDialogShown(Permissions.CAMERA_KEY);
        prefs.savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);

        assertTrue(prefs.isDialogShown(Permissions.CAMERA_KEY));
        assertTrue(prefs.isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY));
        assertFalse(prefs.isDialogShown(Permissions.WRITE_EXTERNAL_STORAGE_KEY));
    }

    @Test
    public void unreadableStoredTokenReadsAsEmpty() {
        // commit writes synchronously, so the raw string is in place before the store reads it.
        userPrefs.edit().putString(PrefSharedKey.TOKEN.getValue(), "not-ciphered").commit();

        // A stored value that cannot be deciphered reads back as an empty string rather than
        // throwing.
        assertEquals("", prefs.getLastStoredToken());
        // Encrypting null yields null instead of a ciphertext.
        assertNull(prefs.encrypt(null));
    }
}
