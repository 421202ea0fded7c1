package net.cyritro.dynsymposium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.utils.global.DynamicSplits;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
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
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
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
        Taps.settle(driver, screen);
    }

    @Test
    public void congressesFromHomeThroughProgrammeSpeakersAndMyRegistration() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        StartDriver.tap(home, "Congresos");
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
        Taps.text(details, "10:30 - 12:00");
        Activity programme = Taps.tap(driver, details, "Edición genética");
        assertTrue(programme instanceof SymProgrammeActivity);
        assertTrue(StartDriver.shownTexts(programme).containsAll(List.of("10:30 - 12:00", "Ponencia sobre CRISPR.")));
        programme.finish();
        details = Taps.settle(driver, programme);
        selectTab(details, R.id.eventTabLayout, 2);
        Activity speaker = Taps.tap(driver, details, "Lucía Ferrer");
        assertTrue(speaker instanceof SymSpeakerActivity);
        assertTrue(StartDriver.shownTexts(speaker).contains("Doctora en Biología Molecular."));
        speaker.finish();
        Taps.settle(driver, speaker).finish();
        events = Taps.settle(driver, details);

        selectTab(events, R.id.eventsTabLayout, 1);
        ViewGroup registrations = events.findViewById(R.id.rvAttendancesItems);
        Activity registration = Taps.tap(driver, events, registrations.getChildAt(0).findViewById(R.id.itemAttendanceContent));
        assertTrue(registration instanceof SymAttendanceActivity);
        shown = StartDriver.shownTexts(registration);
        assertTrue(shown.toString(), shown.containsAll(List.of("Congreso de Biotecnología", "Ana Alumna", "alumno@campus.example",
                "Entrada general", "Entrada nº 7788")));
        // below the fold of the ticket page
        assertEquals("25 EUR", ((TextView) registration.findViewById(R.id.tvRegistrationPrice)).getText().toString());
        assertEquals("Confirmada", ((TextView) registration.findViewById(R.id.tvRegistrationStatus)).getText().toString());
    }
}
