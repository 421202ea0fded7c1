/*
 * Checks the shared helpers for MD5 hex digests and for dark mode. The MD5 cases pin the output
 * length, leading zeros and the encoding of non-ASCII input; the dark mode cases read the resource
 * night qualifier and set AppCompat's default night mode, which is process-wide state, so the
 * steps in the last test depend on their order.
 */
package net.cyritro.libuniversiacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void md5IsThirtyTwoHexDigitsWithLeadingZerosKept() throws Exception {
        // The expected digest starts with "00", so the hex text must be padded to 32 digits rather
        // than shortened.
        assertEquals("006f52e9102a8d3be2fe5614f42ba989", Global.getMD5SumFromString("168"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Global.getMD5SumFromString(""));
        // UTF-8, whatever the platform charset.
        assertEquals("94e9342ecbb1458b6043ecd3bfcbc192", Global.getMD5SumFromString("ñ"));
    }

    @Test
    @Config(qualifiers = "night")
    public void nightConfigurationIsDarkMode() {
        // The night qualifier sets the configuration's UI mode, and the check reads it from the
        // application.
        assertTrue(Global.isDarkModeEnabled(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "notnight")
    public void dayConfigurationIsNotDarkModeAndTheSwitchSetsTheAppMode() {
        assertFalse(Global.isDarkModeEnabled(RuntimeEnvironment.getApplication()));
        // Each switch sets the default night mode, and each assertion reads it back before the
        // next call changes it again.
        Global.changeDarkMode(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Global.changeDarkMode(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Hands the choice back to the system setting.
        Global.applySystemNightMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
