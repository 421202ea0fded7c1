package es.seldatro.android.asistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.caltemex.StartDriver;
import com.caltemex.Taps;

import es.seldatro.android.asistencia.ui.main.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A student goes to register attendance from Home's "Asistencia" widget: accepts the privacy terms, asks
 * for remote attendance, types the event's code (a wrong one first), sees the event of the
 * stand-in's sample data. (Confirming it waits for a location fix; in the whole suite the
 * simulated fix does not reach the app, so that step is left out.)
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity code(Activity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.id_editText_codigo_asistencia)).setText(code);
        return Taps.tap(driver, screen, screen.findViewById(R.id.id_button_verificar_codigo));
    }

    @Test
    public void aStudentFindsTheEventByItsCode() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity screen = Taps.tap(driver, home, "Asistencia");
        assertEquals(MainActivity.class, screen.getClass());
        // the stand-in device has no Play services: the app says so and goes on
        Taps.tap(driver, screen, "OK");
        StartDriver.tap(screen, "Acepto la política de privacidad");
        Taps.tap(driver, screen, "Aceptar");
        StartDriver.tap(screen, "Asistencia a distancia");
        Taps.tap(driver, screen, "Registrar asistencia");

        code(screen, "000000");
        List<String> refused = StartDriver.shownTexts(screen);
        assertTrue(refused.toString(), refused.contains("No event with the code 000000"));
        Taps.tap(driver, screen, "Aceptar");
        code(screen, "482913");
        List<String> event = StartDriver.shownTexts(screen);
        assertTrue(event.toString(), event.containsAll(List.of("Matemáticas I", "Organizador: Pilar Profesora")));
    }
}
