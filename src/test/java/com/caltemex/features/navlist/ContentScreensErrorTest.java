/*
 * Restarts the process and the backend on sample data whose content_info list is emptied. It
 * stores the token, opens Home, and checks that each of four content entries shows the
 * rlNoConnection panel. Each screen is closed before the next entry is tapped from Home.
 */
package com.caltemex.features.navlist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensErrorTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * The backend has none of the content documents (an error status): the nav list, nav text,
     * simple text and forms screens show their no-connection panel (to retry).
     */
    @Test
    public void backendErrorsShowTheNoConnectionPanel() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // Gson's asList returns a view backed by the JsonArray, so clearing it empties the
        // content_info array itself.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "content_info.json",
                docs -> docs.getAsJsonArray().asList().clear()));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));

        // The failure message names the entry and the texts on its screen, so a failing entry can
        // be told apart from the others.
        for (String item : List.of("Secretaría", "Normativa", "Bienvenida", "Consultas")) {
            Activity screen = Taps.tap(driver, home, item);
            assertTrue(item + ": " + StartDriver.shownTexts(screen), Taps.id(screen, "rlNoConnection").isShown());
            // Closing the screen brings Home back to the front for the next tap.
            screen.finish();
        }
    }
}
