/*
 * Signs in through Taps.home, opens the marks screen from Home's "Notas" entry and checks the
 * texts shown for the current course. It then picks another course in the spinner and checks that
 * course's subject, mark and grade. The class-level qualifier sets a tall 360x1600dp screen for
 * every case.
 */
package com.caltemex.features.marks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.marks.activities.MarksActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Marks from Home's marks widget: the course the record marks as current, then another one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MarksJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void marksOfTheCurrentCourseThenOfAnother() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity marks = Taps.tap(driver, home, "Notas");
        assertEquals(MarksActivity.class, marks.getClass());
        // The check passes as long as all the listed texts appear somewhere among the shown texts.
        // Their order does not matter.
        List<String> shown = StartDriver.shownTexts(marks);
        assertTrue(shown.toString(), shown.containsAll(List.of("Curso 2026-27", "Grado en Matemáticas",
                "Créditos superados: 72 de 240 cr.", "Matemáticas I [6 ECTS]", "5.8", "Aprobado")));

        // Position 0 of the spinner is a course other than the current one, here 2025-26, as the
        // assertion below shows.
        Taps.<Spinner>id(marks, "coursesSpinner").setSelection(0);
        // The driver settles after the selection so that the other course's marks are loaded
        // before the texts are read again.
        Taps.settle(driver, marks);
        shown = StartDriver.shownTexts(marks);
        assertTrue(shown.toString(), shown.containsAll(List.of("Curso 2025-26", "Cálculo [6 ECTS]", "7.5", "Notable")));
    }
}
