/*
 * Pins how the key lookup picks a value from an environment name and a client name, without
 * Android.
 */
package net.cyritro.libuniversiacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ApiUtilsTest {

    @Test
    public void productionIsChosenIgnoringCaseAndEveryOtherEnvironmentGetsPreproduction() {
        // The environment is compared without regard to case, so "Produccion" and "PRODUCCION"
        // both pick the production key.
        assertEquals("GOOGLE_API_KEY_PRO_ENV1_PLACEHOLDER", ApiUtils.getKey("Produccion", "uva"));
        assertEquals("GOOGLE_API_KEY_PRO_ENV2_PLACEHOLDER", ApiUtils.getKey("PRODUCCION", "usc"));
        assertEquals("GOOGLE_API_KEY_PRE_ENV3_PLACEHOLDER", ApiUtils.getKey("Preproduccion", "udima"));
        // Any environment that is not production, null included, gets the preproduction key.
        assertEquals("GOOGLE_API_KEY_PRE_ENV4_PLACEHOLDER", ApiUtils.getKey(null, "qatest"));
    }

    @Test
    public void unknownOrDifferentlyWrittenClientsGetNoKey() {
        assertNull(ApiUtils.getKey("Produccion", "unknown"));
        // The client must match exactly: an upper-case form of a known client finds no key.
        assertNull(ApiUtils.getKey("Produccion", "UVA"));
        assertNull(ApiUtils.getKey("Produccion", null));
    }
}
