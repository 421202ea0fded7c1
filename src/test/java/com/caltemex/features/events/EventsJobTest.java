/*
 * Runs one signed-in session through the events feature: from Home's events widget to the list, a
 * category filter, one event's detail, and then the sync from My calendar into a fake device
 * calendar. setUp prepares a fresh process with network, starts the stub backend and stores a
 * backend token before the test launches from the splash screen. The next helper waits for the
 * activity that follows a tap. The final check reads the copied titles back from DeviceCalendar
 * and compares them with the sample events whose start falls within the current year.
 */
package com.caltemex.features.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;

import com.caltemex.DeviceCalendar;
import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Events from Home: the widget's "see all" opens the list of the events not yet over, a category
 * chip filters it, an event opens its detail; My calendar's sync copies the events into the phone's
 * calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class EventsJobTest {

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * Used after each tap to wait for the screen that follows from, using the two waiting limits
     * given here.
     */
    private Activity next(Activity from) throws Exception {
        return driver.follow(from, Duration.ofSeconds(2), Duration.ofSeconds(30));
    }

    @Test
    public void listFilterDetailAndCopyToThePhonesCalendar() throws Exception {
        // The device calendar is installed and both calendar permissions are granted before the
        // launch, so the later sync finds a calendar it may read and write.
        DeviceCalendar calendar = DeviceCalendar.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));

        // The "see all" link is clicked directly by its id instead of being found by text.
        home.findViewById(R.id.txtWidgetSeeAllEvents).performClick();
        Activity list = next(home);
        assertEquals(EventsActivity.class, list.getClass());
        List<String> texts = StartDriver.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("Jornada de bienvenida") && texts.contains("Concierto del coro"));
        assertFalse("an event already over", texts.contains("Taller de escritura"));

        StartDriver.tap(list, "Cultura");
        // The filter works inside the same list screen, so next only waits here and its result is
        // not kept.
        next(list);
        texts = StartDriver.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("Concierto del coro") && !texts.contains("Jornada de bienvenida"));

        StartDriver.tap(list, "Concierto del coro");
        Activity detail = next(list);
        assertEquals(EventsDetailActivity.class, detail.getClass());
        assertTrue(StartDriver.shownTexts(detail).contains("En el aula magna."));

        StartDriver.tap(home, "Mi calendario");
        Activity myCalendar = next(home);
        assertEquals(CalendarActivity.class, myCalendar.getClass());
        // The sync asks for confirmation. Tapping "Aceptar" accepts it, and the following next
        // lets the copy finish before the calendar is read.
        shadowOf(myCalendar).clickMenuItem(R.id.menu_sync_cal);
        next(myCalendar);
        StartDriver.tap(myCalendar, "Aceptar");
        next(myCalendar);
        List<String> copied = new ArrayList<>();
        // Column 0 of each row DeviceCalendar returns is collected in row order for comparison
        // with the titles; try-with-resources closes the cursor.
        try (Cursor events = calendar.events()) {
            while (events.moveToNext()) {
                copied.add(events.getString(0));
            }
        }
        // the sync copies the events of this year (the sample's start yesterday, in 2 and in 10 days)
        List<String> expected = new ArrayList<>();
        // Offsets pair with titles by index. For example, on the last day of a year, +2 and +10
        // fall in the next one, so only "Taller de escritura" is expected. On the first day, -1
        // falls in the previous year, so only the other two are expected.
        String[] titles = {"Taller de escritura", "Jornada de bienvenida", "Concierto del coro"};
        int[] days = {-1, 2, 10};
        for (int i = 0; i < titles.length; i++) {
            if (LocalDate.now().plusDays(days[i]).getYear() == LocalDate.now().getYear()) {
                expected.add(titles[i]);
            }
        }
        // Order and count both matter: the copied titles must match the expected ones one for one,
        // with nothing extra.
        assertEquals(expected, copied);
    }
}
