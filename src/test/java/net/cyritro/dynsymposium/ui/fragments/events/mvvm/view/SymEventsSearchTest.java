package net.cyritro.dynsymposium.ui.fragments.events.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.utils.global.DynamicSplits;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The events list's search and filters: one or two letters only show the hint, three search the
 * titles on the server, and a type chip narrows the search to that type (none left: the no-results text).
 */
@RunWith(RobolectricTestRunner.class)
public class SymEventsSearchTest {

    private final StartDriver driver = new StartDriver();

    @Before
    public void newProcess() throws Exception {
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

    @Test
    public void shortTextOnlyHintsThreeLettersSearchAndTypeChipsFilter() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        StartDriver.tap(home, "Congresos");
        Activity events = driver.follow(home, Duration.ofSeconds(3), Duration.ofSeconds(60));
        SearchView search = events.findViewById(R.id.svEvents);

        search.setQuery("Fí", true);
        Taps.settle(driver, events);
        assertEquals("Escribe al menos tres letras para buscar",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString());
        assertTrue(StartDriver.shownTexts(events).contains("Congreso de Biotecnología"));

        search.setQuery("física", true);
        Taps.settle(driver, events);
        List<String> shown = StartDriver.shownTexts(events);
        assertTrue(shown.toString(), shown.contains("Congreso de Física Aplicada"));
        assertFalse(shown.toString(), shown.contains("Congreso de Biotecnología"));

        // the type chip goes with the search: no workshop is about physics
        Taps.tap(driver, events, "Jornada");
        shown = StartDriver.shownTexts(events);
        assertTrue(shown.toString(), shown.contains("No hay resultados"));
        assertFalse(shown.toString(), shown.contains("Congreso de Física Aplicada"));
    }
}
