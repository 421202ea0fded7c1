/*
 * End-to-end runs of the symposium module through StartDriver against a stub backend. Before each
 * test, the static instance field of the module's entry class and of its three repositories is
 * cleared by reflection, and the app package is installed. One test walks from Home to the events,
 * an event's programme and speaker tabs, then back to the registration tab and a ticket. The other
 * adds ten sessions to the data and checks the day headers of the programme list while scrolling.
 * selectTab and header are shared helpers for switching tabs and reading a row's date view.
 */
package net.cyritro.dynsymposium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.global.DynamicSplits;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 30: from Home's "Congresos" the app installs the symposium split and opens its events; the
 * signed-in user sees the congresses, an event's programme and speakers, and their registration.
 */
@RunWith(RobolectricTestRunner.class)
public class SymposiumJobTest {

    private final StartDriver driver = new StartDriver();

    @Before
    public void newProcess() throws Exception {
        // the module's singletons belong to the process, as the app's do (StartDriver.newProcess)
        for (Class<?> type : new Class<?>[]{Symposium.class, SymEventsRepository.class, SymEventsListRepository.class,
                SymAttendancesListRepository.class}) {
            // getDeclaredField throws if a listed class has no field named instance, so every
            // class listed must declare one.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            // A null static field makes the next use build a new object, so no test reuses data
            // loaded from an earlier test's backend.
            field.set(null, null);
        }
        DynamicSplits.installAppPackage(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    /** A tap on a tab (its view selects it without a click listener). */
    private void selectTab(Activity screen, int tabLayout, int index) throws Exception {
        ((TabLayout) screen.findViewById(tabLayout)).getTabAt(index).select();
        // Settling after the selection lets the chosen tab load before anything on it is read.
        Taps.settle(driver, screen);
    }

    @Test
    public void congressesFromHomeThroughProgrammeSpeakersAndMyRegistration() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        StartDriver.tap(home, "Congresos");
        // The waits passed here cover the split being installed before the events screen appears.
        Activity events = driver.follow(home, Duration.ofSeconds(3), Duration.ofSeconds(60));
        assertTrue(events instanceof SymEventsActivity);
        List<String> shown = StartDriver.shownTexts(events);
        assertTrue(shown.toString(), shown.containsAll(List.of("Congreso de Biotecnología", "Aula Magna", "MIS INSCRIPCIONES")));
        // the hours the data gives (opening 09:00, the talk 10:30), the same on every screen
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith(", 09:00")));

        Activity details = Taps.tap(driver, events, "Congreso de Biotecnología");
        assertTrue(details instanceof SymEventDetailsActivity);
        List<String> detail = StartDriver.shownTexts(details);
        assertTrue(detail.toString(), detail.contains("Tres días de ponencias y talleres sobre biotecnología."));
        assertTrue(detail.toString(), detail.stream().anyMatch(text -> text.contains(", 09:00 - ")));
        selectTab(details, R.id.eventTabLayout, 1);
        // The session's time range is looked up on the programme tab before tapping its title.
        Taps.text(details, "10:30 - 12:00");
        Activity programme = Taps.tap(driver, details, "Edición genética");
        assertTrue(programme instanceof SymProgrammeActivity);
        assertTrue(StartDriver.shownTexts(programme).containsAll(List.of("10:30 - 12:00", "Ponencia sobre CRISPR.")));
        programme.finish();
        // Finishing the programme screen and settling returns the details screen beneath it.
        details = Taps.settle(driver, programme);
        selectTab(details, R.id.eventTabLayout, 2);
        Activity speaker = Taps.tap(driver, details, "Lucía Ferrer");
        assertTrue(speaker instanceof SymSpeakerActivity);
        assertTrue(StartDriver.shownTexts(speaker).contains("Doctora en Biología Molecular."));
        speaker.finish();
        // Settling after the speaker finishes returns the details screen, which is finished in
        // turn; the next settle lands on the events screen.
        Taps.settle(driver, speaker).finish();
        events = Taps.settle(driver, details);

        // Tab 1 of the events screen holds the user's registrations.
        selectTab(events, R.id.eventsTabLayout, 1);
        ViewGroup registrations = events.findViewById(R.id.rvAttendancesItems);
        // The first registration row is tapped through its content view, since it is found by id,
        // not by a text.
        Activity registration = Taps.tap(driver, events, registrations.getChildAt(0).findViewById(R.id.itemAttendanceContent));
        assertTrue(registration instanceof SymAttendanceActivity);
        shown = StartDriver.shownTexts(registration);
        assertTrue(shown.toString(), shown.containsAll(List.of("Congreso de Biotecnología", "Ana Alumna", "alumno@campus.example",
                "Entrada general", "Entrada nº 7788")));
        // below the fold of the ticket page
        assertEquals("25 EUR", ((TextView) registration.findViewById(R.id.tvRegistrationPrice)).getText().toString());
        // The status is read by id, like the price, rather than from the shown texts.
        assertEquals("Confirmada", ((TextView) registration.findViewById(R.id.tvRegistrationStatus)).getText().toString());
    }

    @Test
    public void aLongProgrammeShowsEachDayAboveItsFirstSessionWhileScrolling() throws Exception {
        // ten more sessions: four on the first day, six on the next
        Path data = StartDriver.dataWith(Paths.get("stubs/backend-data"), "symposium.json", json -> {
            // New sessions are deep copies of the first event's first session, so each keeps every
            // other field and only its title and dates change.
            JsonArray programme = json.getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("programme");
            for (int i = 0; i < 10; i++) {
                JsonObject session = programme.get(0).getAsJsonObject().deepCopy();
                // For i 0 to 3 the day is +7d at hours 13 to 16; for i 4 to 9 it is +8d at hours 5
                // + i, that is 09 to 14. %02d pads 9 to "09", and every session closes at :45 of
                // its hour.
                String day = i < 4 ? "$date:+7d" : "$date:+8d";
                int hour = i < 4 ? 13 + i : 5 + i;
                session.addProperty("title", "Sesión " + i);
                session.addProperty("opening_date", String.format("%s %02d:00", day, hour));
                session.addProperty("closing_date", String.format("%s %02d:45", day, hour));
                programme.add(session);
            }
        });
        // The session is set up by hand here so the backend starts with the changed data, not the
        // default data.
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(data);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        StartDriver.tap(home, "Congresos");
        Activity events = driver.follow(home, Duration.ofSeconds(3), Duration.ofSeconds(60));
        Activity details = Taps.tap(driver, events, "Congreso de Biotecnología");
        selectTab(details, R.id.eventTabLayout, 1);
        RecyclerView programme = details.findViewById(R.id.rvProgramme);
        // The first row's header text is kept to check that it is the same after scrolling back.
        String firstDay = header(programme, 0).getText().toString();

        // Row 11 is not the first session of its day, so its header is hidden.
        programme.scrollToPosition(11);
        Taps.settle(driver, details);
        assertEquals(View.GONE, header(programme, 11).getVisibility());
        programme.scrollToPosition(0);
        Taps.settle(driver, details);
        assertEquals(View.VISIBLE, header(programme, 0).getVisibility());
        assertEquals(firstDay, header(programme, 0).getText().toString());
        // At the top, only row 0 shows the day; row 1 belongs to the same day and hides its
        // header.
        assertEquals(View.GONE, header(programme, 1).getVisibility());
    }

    private static TextView header(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // scroll and settle before reading a position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvProgrammeDate);
    }
}
