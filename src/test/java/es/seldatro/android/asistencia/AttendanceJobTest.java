package es.seldatro.android.asistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.caltemex.StartDriver;
import com.caltemex.Taps;

import es.seldatro.android.asistencia.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A student registers attendance from Home's "Asistencia" widget: accepts the privacy terms, asks
 * for remote attendance, types the event's code (a wrong one first), sees the event of the
 * stand-in's sample data, confirms it and, once the phone has a location fix, sees the attendance
 * the attendance server registered.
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
    public void aStudentRegistersAttendanceWithTheEventsCode() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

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

        Taps.tap(driver, screen, screen.findViewById(R.id.id_button_asistir_alumno));
        StartDriver.tap(screen, "Aceptar");
        // the GPS sends fixes until the app has its location
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String registered = "";
        for (int fixes = 0; fixes < 10 && !registered.contains(today); fixes++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(40.96);
            fix.setLongitude(-5.67);
            fix.setAccuracy(8);
            fix.setTime(System.currentTimeMillis());
            shadowOf(location).simulateLocation(fix);
            registered = String.join("\n", StartDriver.shownTexts(driver.follow(screen, Duration.ofMillis(300), Duration.ofSeconds(30))));
        }
        assertTrue(registered, registered.contains(today));
    }
}
