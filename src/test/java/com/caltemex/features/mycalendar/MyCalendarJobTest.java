/*
 * Covers "Mi calendario" opened from Home in three cases. The first picks a day on the month grid
 * and opens an event's detail. The second moves a sample event so that it spans three days and
 * checks its middle day. The third denies calendar access and checks the university's category
 * filters. Two cases grant the calendar permissions before Home is built. The middle case restarts
 * the process and the backend itself, since it needs altered event data, and stores the token
 * directly instead of signing in on screen.
 */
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
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Duration;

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
        // The permissions are granted before the calendar opens, so it does not have to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity calendar = Taps.tap(driver, home, "Mi calendario");
        assertEquals(CalendarActivity.class, calendar.getClass());

        // the sample's welcome day is in two days, its writing workshop was yesterday: one of them
        // is in this month
        LocalDate today = LocalDate.now();
        // Example: on 30 April, two days later is 2 May, which is another month, so yesterday's
        // workshop (29 April) is picked instead. The chosen day always stays inside the current
        // month.
        boolean welcomeThisMonth = today.plusDays(2).getMonth() == today.getMonth();
        LocalDate day = welcomeThisMonth ? today.plusDays(2) : today.minusDays(1);
        String event = welcomeThisMonth ? "Jornada de bienvenida" : "Taller de escritura";
        // dayCell looks up the cell for that day of the month inside the itemCalendar view.
        Taps.tap(driver, calendar, Taps.dayCell(Taps.id(calendar, "itemCalendar"), day.getDayOfMonth()));
        assertTrue(StartDriver.shownTexts(calendar).toString(), Taps.text(calendar, event).isShown());

        Activity detail = Taps.tap(driver, calendar, event);
        assertEquals(EventsDetailActivity.class, detail.getClass());
        assertTrue(Taps.text(detail, event).isShown());
    }

    @Test
    public void anEventOverThreeDaysIsListedOnItsMiddleDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        // three days of this month: from today, or ending today at the month's end
        LocalDate today = LocalDate.now();
        // Example: on the 30th of a 31-day month, 30 + 2 > 31, so first = -2 and the event covers
        // the 28th to the 30th, with the 29th in the middle. On the 10th, first = 0 and it covers
        // the 10th to the 12th.
        int first = today.getDayOfMonth() + 2 <= today.lengthOfMonth() ? 0 : -2;
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "events.json", events -> {
            JsonObject concert = events.getAsJsonArray().get(1).getAsJsonObject();
            concert.addProperty("startsAt", "$date:" + first + "d 10:00");
            // The event ends at 09:00 on its third day, earlier in the day than its 10:00 start.
            concert.addProperty("endsAt", "$date:" + (first + 2) + "d 09:00");
        }));
        // The backend token is saved directly, so the splash launch needs no sign-in taps before
        // "Mi calendario" can be tapped.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        Activity calendar = Taps.tap(driver, home, "Mi calendario");

        // first + 1 is the middle day of the three.
        Taps.tap(driver, calendar, Taps.dayCell(Taps.id(calendar, "itemCalendar"), today.plusDays(first + 1).getDayOfMonth()));
        assertTrue(StartDriver.shownTexts(calendar).toString(), Taps.text(calendar, "Concierto del coro").isShown());
    }

    @Test
    public void deniedCalendarAccessStillShowsTheUniversitysEvents() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity calendar = Taps.tap(driver, home, "Mi calendario");
        // No permission was granted in this case, so opening the calendar records a request, and
        // READ_CALENDAR must be in it.
        ShadowActivity.PermissionsRequest request = shadowOf(calendar).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CALENDAR));

        // Two denials are given, one for each of the two calendar permissions the other cases
        // grant.
        calendar.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The driver settles so that the denial is handled and the events load before the filters
        // are checked.
        Taps.settle(driver, calendar);
        // the events' categories, as filters
        assertTrue(Taps.text(calendar, "Cultura").isShown());
        assertTrue(Taps.text(calendar, "Institucional").isShown());
    }
}
