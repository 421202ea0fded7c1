package com.caltemex.features.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.contact.activities.ContactActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Contact from Home: the contact widget's locations (content_info "contacto") and a call to one of
 * them; the speed-dial widget's call.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void contactWidgetListsTheLocationsAndCallsOne() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity contact = Taps.tap(driver, home, "Contacto");
        assertEquals(ContactActivity.class, contact.getClass());
        // no map on this device (no Google Play services): the locations show as a list
        List<String> texts = StartDriver.shownTexts(contact);
        assertTrue(texts.toString(), texts.containsAll(List.of("Rectorado", "Plaza Mayor 1", "rectorado@campus.example",
                "Secretaría", "Calle Compañía 5", "+34900000002")));

        Taps.tap(driver, contact, "+34900000002");
        Intent call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+34900000002", call.getDataString());

        Taps.tap(driver, home, "Conserjería");
        call = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+34900000000", call.getDataString());
    }
}
