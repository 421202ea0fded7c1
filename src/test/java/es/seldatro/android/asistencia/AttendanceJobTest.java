package es.seldatro.android.asistencia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.caltemex.StartDriver;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    private static final Duration SETTLE = Duration.ofSeconds(2);
    private static final Duration TIMEOUT = Duration.ofSeconds(30);
    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The device: location allowed and on, with a GPS fix. */
    private static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void gpsFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.96);
        fix.setLongitude(-5.67);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void p(String tag, Activity a) {
        System.out.println("SCREEN " + tag + " " + a.getClass().getSimpleName() + " fin=" + a.isFinishing() + StartDriver.shownTexts(a));
    }

    @Test
    public void teacher() throws Exception {
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("profesora", "profe123"));
        locationOn();
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
        p("T0", home);
        StartDriver.tap(home, "Aceptar y entrar");
        home = driver.follow(home, SETTLE, TIMEOUT);
        p("T1", home);
        StartDriver.tap(home, "Asistencia");
        Activity a = driver.follow(home, SETTLE, TIMEOUT);
        StartDriver.tap(a, "OK");
        a = driver.follow(a, SETTLE, TIMEOUT);
        StartDriver.tap(a, "Acepto la política de privacidad");
        StartDriver.tap(a, "Aceptar");
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("T2", a);
        StartDriver.tap(a, "Matemáticas I");
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("T3", a);
        StartDriver.tap(a, "Iniciar evento");
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("T4", a);
        StartDriver.tap(a, "Iniciar evento");
        driver.follow(a, Duration.ofMillis(300), TIMEOUT);
        gpsFix();
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("T5", a);
    }

    @Test
    public void attendance() throws Exception {
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        locationOn();
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
        StartDriver.tap(home, "Asistencia");
        Activity a = driver.follow(home, SETTLE, TIMEOUT);
        p("1", a);
        StartDriver.tap(a, "OK");
        a = driver.follow(a, SETTLE, TIMEOUT);
        StartDriver.tap(a, "Acepto la política de privacidad");
        StartDriver.tap(a, "Aceptar");
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("2", a);
        StartDriver.tap(a, "Asistencia a distancia");
        StartDriver.tap(a, "Registrar asistencia");
        a = driver.follow(a, SETTLE, TIMEOUT);
        ((EditText) a.findViewById(R.id.id_editText_codigo_asistencia)).setText("482913");
        a.findViewById(R.id.id_button_verificar_codigo).performClick();
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("3", a);
        a.findViewById(R.id.id_button_asistir_alumno).performClick();
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("4", a);
        StartDriver.tap(a, "Aceptar");
        driver.follow(a, Duration.ofMillis(300), TIMEOUT);
        gpsFix();
        a = driver.follow(a, SETTLE, TIMEOUT);
        p("5", a);
    }
}
