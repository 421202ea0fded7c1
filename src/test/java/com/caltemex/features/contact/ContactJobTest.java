package com.caltemex.features.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.caltemex.StartDriver;
import com.caltemex.features.contact.activities.ContactActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Contact from Home: the contact widget's locations (content_info "contacto") and a call to one of
 * them; the speed-dial widget's call.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

    private final StartDriver driver = new StartDriver();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity tap(Activity screen, String text) throws Exception {
        StartDriver.tap(screen, text);
        return driver.follow(screen, Duration.ofSeconds(1), Duration.ofSeconds(30));
    }

    @Test
    public void contactWidgetListsTheLocationsAndCallsOne() throws Exception {
        Activity contact = tap(home, "Contacto");
        assertEquals(ContactActivity.class, contact.getClass());
        // no map on this device (no Google Play services): the locations show as a list
        List<String> texts = StartDriver.shownTexts(contact);
        assertTrue(texts.toString(), texts.containsAll(List.of("Rectorado", "Plaza Mayor 1", "rectorado@campus.example",
                "Secretaría", "Calle Compañía 5", "+34900000002")));

        tap(contact, "+34900000002");
        Intent call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+34900000002", call.getDataString());

        tap(home, "Conserjería");
        call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+34900000000", call.getDataString());
    }
}
