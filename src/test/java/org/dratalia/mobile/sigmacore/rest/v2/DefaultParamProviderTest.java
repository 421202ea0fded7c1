/*
 * Robolectric tests of the v2 DefaultParamProvider. While a configuration with forced language and
 * country is in effect, those values replace the device locale in idioma and pais, and the user's
 * ID and token are added. A later configure() without forced values brings back the de_AT default.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.dratalia.mobile.sigmacore.TestUser;
import org.dratalia.mobile.sigmacore.integration.externalization.LibraryConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultParamProviderTest {
    /**
     * Captured before setUp replaces the default, so tearDown can restore it.
     */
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

    /**
     * A builder with server, key, user (token "token-1", ID "42") and API languages es and en,
     * with fallback "es". Each test adds its forced values and calls configure() itself.
     */
    private LibraryConfiguration configuration() {
        return LibraryConfiguration.with(context)
                .sigmaServer("http://127.0.0.1:1")
                .serverKey("key")
                .setUserDataProvider(new TestUser("token-1", "42"))
                .setRemoteApiLanguage(new HashSet<>(List.of("es", "en")), "es");
    }

    @Test
    public void forcedValuesOfTheConfigurationWinUntilAConfigurationWithoutThem() {
        configuration().forcedLanguage("en").forcedCountry("GB").configure();
        Map<String, String> params = new DefaultParamProvider(context).getDefaults();
        // The forced language comes back upper-cased ("EN"), while the language taken from the
        // device locale below stays lower-case ("de").
        assertEquals("EN", params.get("idioma"));
        assertEquals("GB", params.get("pais"));
        assertEquals("42", params.get("pocket_id"));
        assertEquals("token-1", params.get("pocket_token"));

        // Configuring again without forced values removes the earlier ones, so the parameters fall
        // back to the de_AT default locale.
        configuration().configure();
        params = new DefaultParamProvider(context).getDefaults();
        assertEquals("de", params.get("idioma"));
        assertEquals("AT", params.get("pais"));
    }
}
