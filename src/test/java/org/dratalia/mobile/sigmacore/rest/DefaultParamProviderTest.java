/*
 * Robolectric tests of the default request parameters built by the rest package's
 * DefaultParamProvider. idioma and pais come from the stored API locale, or from the de_AT default
 * locale while none is stored. os and multi are fixed values. perfilActivo and the pocket
 * parameters appear only once a non-empty profile and an external user have been set. A new
 * provider is built after each change, so every map reflects the current preferences.
 */
package org.dratalia.mobile.sigmacore.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.integration.externalization.LibraryConfiguration;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultParamProviderTest {
    private final Locale deviceLocale = Locale.getDefault();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SigmaTestServer.resetConnectionConfig();
        Locale.setDefault(new Locale("de", "AT"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void languageAndCountryComeFromTheStoredApiLocale() {
        // No API locale has been stored yet, so the language and country come from the de_AT
        // default set in setUp.
        Map<String, String> params = new DefaultParamProvider(context).getDefaults();
        assertEquals("de", params.get("idioma"));
        assertEquals("AT", params.get("pais"));
        assertEquals("ANDROID", params.get("os"));
        assertEquals("true", params.get("multi"));

        // "es-ES" is split into the language "es" and the country "ES".
        LibraryConfiguration.updateApiLocale(context, "es-ES");
        params = new DefaultParamProvider(context).getDefaults();
        assertEquals("es", params.get("idioma"));
        assertEquals("ES", params.get("pais"));

        // A locale with no country part gives pais as an empty string, not a missing key.
        LibraryConfiguration.updateApiLocale(context, "fr");
        params = new DefaultParamProvider(context).getDefaults();
        assertEquals("fr", params.get("idioma"));
        assertEquals("", params.get("pais"));
    }

    @Test
    public void profileAndExternalUserAreSentOnlyWhenSet() {
        Map<String, String> params = new DefaultParamProvider(context).getDefaults();
        assertFalse(params.containsKey("perfilActivo"));
        assertFalse(params.containsKey("pocket"));

        PreferencesWrapper preferences = new PreferencesWrapper(context);
        // An empty stored profile counts as no profile.
        preferences.put(PreferencesWrapper.KEY_LAST_PROFILE, "");
        assertFalse(new DefaultParamProvider(context).getDefaults().containsKey("perfilActivo"));
        preferences.put(PreferencesWrapper.KEY_LAST_PROFILE, "ALUMNO");
        // ConnectionConfig is given its values first, then updateUserData stores token "token-1"
        // and ID "42", which come back as pocket_token and pocket_id.
        ConnectionConfig.initWithValues("http://127.0.0.1:1", "sigdroid", "apr", "key");
        LibraryConfiguration.updateUserData("token-1", "42");

        params = new DefaultParamProvider(context).getDefaults();
        assertEquals("ALUMNO", params.get("perfilActivo"));
        // The external-user flag is sent as the string "true".
        assertEquals("true", params.get("pocket"));
        assertEquals("42", params.get("pocket_id"));
        assertEquals("token-1", params.get("pocket_token"));
    }
}
