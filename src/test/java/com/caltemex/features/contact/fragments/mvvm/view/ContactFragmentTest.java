/*
 * Checks that the contact screen falls back to its no-data panel when the backend serves no
 * "contacto" document in content_info. Instead of the usual sign-in helper, the test builds its
 * own start: a fresh process with network, a backend whose content_info.json is filtered, a stored
 * backend token, and a launch from the splash screen that lands on Home.
 */
package com.caltemex.features.contact.fragments.mvvm.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The backend has no contact document (an error status): the no-data panel shows. */
    @Test
    public void backendErrorShowsTheNoDataPanel() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // The lambda removes each document whose _keyName is "contacto" from the content_info.json
        // array; the rest of the stub data keeps its content.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "content_info.json",
                docs -> docs.getAsJsonArray().asList().removeIf(doc -> "contacto".equals(((JsonObject) doc).get("_keyName").getAsString()))));
        // Saved before the launch, so the start begins with this user's session token already in
        // place.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));

        Activity contact = Taps.tap(driver, home, "Contacto");

        // The message lists every text on screen, so a failure shows what the screen held instead
        // of the panel.
        assertTrue(StartDriver.shownTexts(contact).toString(), Taps.id(contact, "rlNoData").isShown());
    }
}
