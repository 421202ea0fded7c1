/*
 * Runs the attendance flow through the app's own screens with a StartDriver, which opens Home for
 * a signed-in user and can sign in and post on its own. Taps helpers press widgets by label or
 * view and settle the screen; StartDriver's static helpers press views and list the texts shown.
 * After the screens, the test signs in again as the event's organiser and reads the attendance
 * list from the server at the base URL in the "campus.baseUrl" system property. The result
 * therefore rests on the server's record as well as the screen.
 */
package es.seldatro.android.asistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import es.seldatro.android.asistencia.ui.main.MainActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * stand-in's sample data, confirms it (with no location fix first, then with one) and sees the
 * attendance the attendance server registered.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    /**
     * One driver per test instance; tearDown stops it after each test.
     */
    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * Types the code and taps the verify button, returning the activity that Taps.tap reports
     * after the tap.
     */
    private Activity code(Activity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.id_editText_codigo_asistencia)).setText(code);
        return Taps.tap(driver, screen, screen.findViewById(R.id.id_button_verificar_codigo));
    }

    /** The sign-ups the attendance server keeps for the event, read as its organiser. */
    private JsonArray signUps(String eventId) throws Exception {
        JsonObject login = new JsonObject();
        // The driver's sign-in token is exchanged at the login endpoint for the bearer token the
        // attendance API takes.
        login.addProperty("token", driver.signIn("profesora", "profe123"));
        String token = driver.post("/seldatro/tui/api/v1/login/", login).get("token").getAsString();
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("campus.baseUrl")
                + "/attendance/getAttendances/" + eventId).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws IOException on an error status, so a rejected token fails the test
        // here.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    @Test
    public void aStudentRegistersAttendanceWithTheEventsCode() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location and switches on location and the GPS provider in Robolectric's
        // shadows before the attendance screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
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

        // A code the server does not know is refused with a message that names it.
        code(screen, "000000");
        List<String> refused = StartDriver.shownTexts(screen);
        assertTrue(refused.toString(), refused.contains("No event with the code 000000"));
        Taps.tap(driver, screen, "Aceptar");
        // the second check: the button stays off until its answer comes
        ((EditText) screen.findViewById(R.id.id_editText_codigo_asistencia)).setText("482913");
        View verify = screen.findViewById(R.id.id_button_verificar_codigo);
        // performClick instead of Taps.tap, so the button's state can be read before the answer is
        // settled.
        verify.performClick();
        assertFalse(verify.isEnabled());
        Taps.settle(driver, screen);
        List<String> event = StartDriver.shownTexts(screen);
        assertTrue(event.toString(), event.containsAll(List.of("Matemáticas I", "Organizador: Pilar Profesora")));

        // no fix comes while the phone waits for one: the app says so and the student tries again
        Taps.tap(driver, screen, screen.findViewById(R.id.id_button_asistir_alumno));
        Taps.tap(driver, screen, "Aceptar");
        // Advancing the main looper 30 seconds with no location simulated lets the app's wait for
        // a fix run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        List<String> noFix = StartDriver.shownTexts(Taps.settle(driver, screen));
        assertTrue(noFix.toString(), noFix.contains("No se ha podido obtener una ubicación válida."));
        Taps.tap(driver, screen, "Aceptar");
        Taps.tap(driver, screen, screen.findViewById(R.id.id_button_asistir_alumno));
        Taps.tap(driver, screen, "Aceptar");
        // A fix with 8 metres accuracy stamped with the current time; its latitude is later looked
        // for in the server's record.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.96);
        fix.setLongitude(-5.67);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(location).simulateLocation(fix);
        List<String> summary = StartDriver.shownTexts(Taps.settle(driver, screen));
        // The summary shows today's date in dd/MM/yyyy form.
        assertTrue(summary.toString(), summary.contains(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        JsonArray signUps = signUps("E0");
        // Exactly one sign-up, so the first confirm, which got no fix, registered nothing.
        assertEquals(1, signUps.size());
        assertTrue(signUps.toString(), signUps.get(0).toString().contains("40.96"));
    }
}
