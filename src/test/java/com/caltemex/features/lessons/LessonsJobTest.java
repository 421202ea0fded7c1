/*
 * Signs in as a student and switches Home to the "Mis clases" tab. It checks that the academic
 * widgets and a subject are shown, then opens the subject into a WebViewActivity that shows its
 * name. After that page is closed, it opens the timetable widget into TimetableActivity.
 */
package com.caltemex.features.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home's "my classes" tab of a student: the academic widgets and the subjects; a subject opens its
 * page and a widget its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LessonsJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void subjectsAndAcademicWidgets() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Taps.tap(driver, home, "Mis clases");
        List<String> shown = StartDriver.shownTexts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("Notas", "Exámenes", "Horario", "Historia del Arte")));

        Activity page = Taps.tap(driver, home, "Historia del Arte");
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(StartDriver.shownTexts(page).contains("Historia del Arte"));

        // The subject page is finished first, so the next tap is made on Home again.
        page.finish();
        Activity timetable = Taps.tap(driver, home, "Horario");
        assertEquals(TimetableActivity.class, timetable.getClass());
    }
}
