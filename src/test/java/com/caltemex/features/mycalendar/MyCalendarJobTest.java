package com.caltemex.features.mycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * My calendar from Home's calendar widget: the events of a day picked on the month, and an event's
 * detail; without access to the phone's calendar, the university's events all the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyCalendarJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void eventsOfAPickedDayAndTheirDetail() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity calendar = Taps.tap(driver, home, "Mi calendario");
        assertEquals(CalendarActivity.class, calendar.getClass());

        // the sample's welcome day is in two days, its writing workshop was yesterday: one of them
        // is in this month
        LocalDate today = LocalDate.now();
        boolean welcomeThisMonth = today.plusDays(2).getMonth() == today.getMonth();
        LocalDate day = welcomeThisMonth ? today.plusDays(2) : today.minusDays(1);
        String event = welcomeThisMonth ? "Jornada de bienvenida" : "Taller de escritura";
        Taps.tap(driver, calendar, Taps.dayCell(Taps.id(calendar, "itemCalendar"), day.getDayOfMonth()));
        assertTrue(StartDriver.shownTexts(calendar).toString(), Taps.text(calendar, event).isShown());

        Activity detail = Taps.tap(driver, calendar, event);
        assertEquals(EventsDetailActivity.class, detail.getClass());
        assertTrue(Taps.text(detail, event).isShown());
    }

    @Test
    public void deniedCalendarAccessStillShowsTheUniversitysEvents() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity calendar = Taps.tap(driver, home, "Mi calendario");
        ShadowActivity.PermissionsRequest request = shadowOf(calendar).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CALENDAR));

        calendar.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Taps.settle(driver, calendar);
        // the events' categories, as filters
        assertTrue(Taps.text(calendar, "Cultura").isShown());
        assertTrue(Taps.text(calendar, "Institucional").isShown());
    }
}
