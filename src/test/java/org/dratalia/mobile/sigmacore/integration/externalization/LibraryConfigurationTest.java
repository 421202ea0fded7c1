/*
 * Robolectric tests of the builder-style library configuration. They check that configure()
 * rejects a missing server or an empty key before it writes anything. They check what it stores in
 * preferences, in ConnectionConfig and in FrameActivity, and that cleanForLogout(context) removes
 * the user's data but leaves the forced language. Each test starts from a reset ConnectionConfig
 * with the default locale set to de_AT, and tearDown restores the machine's locale, so
 * locale-dependent results do not depend on where the tests run.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.dratalia.mobile.samov.SamovDataController;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.dratalia.mobile.sigmacore.TestUser;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryConfigurationTest {
    /**
     * Read when the instance is built, before setUp changes the default, so tearDown can put the
     * machine's locale back after each test.
     */
    private final Locale deviceLocale = Locale.getDefault();
    /**
     * The languages the remote API accepts; "de" is not among them, so the de_AT default locale
     * never matches and exercises the fallback.
     */
    private final Set<String> languages = new HashSet<>(List.of("es", "en"));
    private Context context;
    private PreferencesWrapper preferences;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        preferences = new PreferencesWrapper(context);
        // Clears the shared ConnectionConfig so that the EXTERNAL flag and user values of an
        // earlier test cannot make these assertions pass.
        SigmaTestServer.resetConnectionConfig();
        Locale.setDefault(new Locale("de", "AT"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void serverAndKeyAreRequiredBeforeAnythingIsWritten() {
        // Everything except sigmaServer is set, so the NullPointerException can only come from the
        // missing server.
        LibraryConfiguration noServer = LibraryConfiguration.with(context).serverKey("key")
                .setUserDataProvider(new TestUser("t", "1")).setRemoteApiLanguage(languages, "es").forcedCountry("ES");
        assertThrows(NullPointerException.class, noServer::configure);
        // The server is present here and only the key is empty, which is expected to fail with
        // IllegalArgumentException instead.
        LibraryConfiguration emptyKey = LibraryConfiguration.with(context).sigmaServer("http://127.0.0.1:1").serverKey("")
                .setUserDataProvider(new TestUser("t", "1")).setRemoteApiLanguage(languages, "es").forcedCountry("ES");
        assertThrows(IllegalArgumentException.class, emptyKey::configure);

        // Both failed calls left no forced country, no API locale and no external flag, so the
        // checks run before any write.
        assertNull(preferences.getString("FORCED_COUNTRY", null));
        assertNull(preferences.getString("INTERNAL_LOCALE_API", null));
        assertFalse(ConnectionConfig.getInstance().EXTERNAL);
    }

    @Test
    public void configureStoresTheLanguagesColourAndUser() {
        // Fallback "en" and forced "fr", which is not listed: the stored forced language is
        // expected to be the fallback, upper-cased as "EN".
        assertEquals("EN", configureForcing("en", "fr"));
        // the device locale (de_AT) is not listed, so the API gets the fallback
        assertEquals("en", preferences.getString("INTERNAL_LOCALE_API", null));
        // configureForcing sets no forced country, so the stored user locale is the forced
        // language joined to a null country.
        assertEquals("EN-null", preferences.getString("user.locale", null));
        assertEquals(0xFF112233, FrameActivity.primaryColor);
        assertTrue(ConnectionConfig.getInstance().EXTERNAL);
        assertEquals("42", ConnectionConfig.getInstance().getUserID());

        // With no fallback and an unlisted forced language, the stored value is expected to be
        // "ES".
        assertEquals("ES", configureForcing(null, "fr"));
        // A forced language that is listed is kept, upper-cased.
        assertEquals("EN", configureForcing(null, "en"));
    }

    /**
     * Runs a full configuration with a fixed server, key, user (token "token-1", ID "42") and
     * colour, then returns the stored FORCED_LANGUAGE. Each call overwrites the previous
     * configuration in the same preferences.
     */
    private String configureForcing(String fallback, String language) {
        LibraryConfiguration.with(context).sigmaServer("http://127.0.0.1:1").serverKey("key")
                .setUserDataProvider(new TestUser("token-1", "42"))
                .setRemoteApiLanguage(languages, fallback)
                .forcedLanguage(language)
                .primaryColor(0xFF112233)
                .configure();
        return preferences.getString("FORCED_LANGUAGE", null);
    }

    @Test
    public void cleanForLogoutRemovesTheUsersDataButNotTheLanguages() {
        LibraryConfiguration.with(context).sigmaServer("http://127.0.0.1:1").serverKey("key")
                .setUserDataProvider(new TestUser("token-1", "42"))
                .setRemoteApiLanguage(languages, "es").forcedLanguage("en").configure();
        // A last profile is saved so the logout can be seen to remove it.
        preferences.put(PreferencesWrapper.KEY_LAST_PROFILE, "ALUMNO");
        SamovDataController samov = new SamovDataController(context);
        // One record is saved through a controller that is then closed. After the logout a new
        // controller is opened to read what remains.
        samov.saveExpedientes(List.of(new Expediente("Plan", "Centro", 6f, 240f, Collections.emptyList())));
        samov.close();

        LibraryConfiguration.cleanForLogout(context);

        assertNull(ConnectionConfig.getInstance().getUserID());
        assertNull(ConnectionConfig.getInstance().getUserToken());
        assertNull(preferences.getLastProfile());
        samov = new SamovDataController(context);
        assertTrue(samov.getExpedientes().isEmpty());
        samov.close();
        // The forced language written by configure() survives the logout.
        assertEquals("EN", preferences.getString("FORCED_LANGUAGE", null));
    }
}
