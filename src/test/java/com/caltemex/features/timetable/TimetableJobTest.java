package com.caltemex.features.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.timetable.activities.TimetableActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The timetable from Home's timetable widget: the days with their classes under the calendar (a week,
 * or the month at a tap), and a day picked on the calendar brought to the top of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TimetableJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void classesByDayAndAPickedDayOnTop() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity timetable = Taps.tap(driver, home, "Horario");
        assertEquals(TimetableActivity.class, timetable.getClass());
        List<String> shown = StartDriver.shownTexts(timetable);
        assertTrue(shown.toString(), shown.containsAll(List.of("Matemáticas I", "09:00 - 11:00", "Aula 1.1")));

        // a Wednesday of this month, the day of the art history class
        LocalDate today = LocalDate.now();
        LocalDate wednesday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        if (wednesday.getMonth() != today.getMonth()) {
            wednesday = today.with(TemporalAdjusters.previous(DayOfWeek.WEDNESDAY));
        }
        View calendar = Taps.id(timetable, "itemCalendar");
        // the weekday labels in the calendar's text appearance for the light theme
        assertEquals(Color.BLACK, Taps.text(calendar, "L").getCurrentTextColor());
        // the calendar opens on a week; one tap shows the month
        assertEquals(7, days(calendar));
        Taps.tap(driver, timetable, Taps.id(timetable, "imgOpenCloseCalendar"));
        assertEquals(today.lengthOfMonth(), days(calendar));
        Taps.tap(driver, timetable, Taps.dayCell(calendar, wednesday.getDayOfMonth()));
        RecyclerView days = Taps.id(timetable, "rvTimetable");
        View top = days.getChildAt(0);
        Taps.text(top, "Historia del Arte");
        assertTrue(Taps.text(top, "16:00 - 18:00").isShown());
        // and one more tap the picked day's week
        Taps.tap(driver, timetable, Taps.id(timetable, "imgOpenCloseCalendar"));
        assertEquals(7, days(calendar));
        assertNotNull(Taps.dayCell(calendar, wednesday.getDayOfMonth()));
    }

    /** The days the calendar shows: 7 on a week, all of the month's on a month. */
    private static long days(View calendar) {
        return IntStream.rangeClosed(1, 31).filter(day -> Taps.dayCell(calendar, day) != null).count();
    }
}
