/*
 * Checks that the timetable still opens when its data can't be fetched, and that it shows the
 * no-connection panel. The test signs in with the backend running and stops only the backend. Then
 * it taps the Horario widget, so the timetable's own request is the one that fails.
 */
package com.caltemex.features.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.timetable.activities.TimetableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TimetableErrorTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The backend is gone when the user opens the timetable from Home: the no-connection panel shows. */
    @Test
    public void backendGoneShowsTheNoConnectionPanel() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        driver.stopBackend();

        Activity timetable = Taps.tap(driver, home, "Horario");

        assertEquals(TimetableActivity.class, timetable.getClass());
        // The shown texts are the failure message, so a failing run lists what the screen
        // displayed instead of the panel.
        assertTrue(StartDriver.shownTexts(timetable).toString(), Taps.id(timetable, "rlNoConnection").isShown());
    }
}
