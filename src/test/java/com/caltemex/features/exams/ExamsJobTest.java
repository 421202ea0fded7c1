/*
 * Signs in, opens the exams screen from Home, and checks that it lists both sample exams with
 * their times and types while the details block stays GONE. Tapping "Ver más" must then show the
 * room and change the button to "Ver menos". The tall-screen qualifier on the class sets the
 * device size for the test.
 */
package com.caltemex.features.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.exams.activities.ExamsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Exams from Home's exams widget: the list, and one exam's details unfolded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExamsJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void upcomingExamsWithTheirDetails() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity exams = Taps.tap(driver, home, "Exámenes");
        assertEquals(ExamsActivity.class, exams.getClass());
        List<String> shown = StartDriver.shownTexts(exams);
        assertTrue(shown.toString(), shown.containsAll(List.of("Próximos exámenes", "Matemáticas I", "09:00", "Final",
                "Historia del Arte", "16:00", "Parcial")));
        // Checked before the tap, so the room shown afterwards comes from unfolding the details
        // and not from a details view that was open from the start.
        assertEquals(View.GONE, Taps.id(exams, "lyDetails").getVisibility());

        Taps.tap(driver, exams, "Ver más");
        shown = StartDriver.shownTexts(exams);
        assertTrue(shown.toString(), shown.containsAll(List.of("Aula 1.1", "Ver menos")));
    }
}
