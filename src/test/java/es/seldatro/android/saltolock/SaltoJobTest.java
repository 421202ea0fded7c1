package es.seldatro.android.saltolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.location.LocationManager;
import android.view.View;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.start.StartActivity;

import es.seldatro.android.saltolock.ui.SaltoActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening doors from the TUI card's "Abrir puertas" use: the app fetches the user's Salto key from
 * the stand-in's key server and shows until when it is valid. The SDK stand-in reaches no lock, so
 * an opening ends in the lock's error card. An expired key (the teacher's in the sample data)
 * shows as expired until the user renews it at the key server.
 */
@RunWith(RobolectricTestRunner.class)
public class SaltoJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** Signs in (accepting the terms when first asked for them) and opens the card's doors use. */
    private Activity doors(String user, String password) throws Exception {
        Activity first = Taps.home(driver, user, password);
        if (StartDriver.shownTexts(first).contains("Aceptar y entrar")) {
            Taps.tap(driver, first, "Aceptar y entrar");
        }
        Intent shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().get(0).getIntents()[0];
        Activity uses = driver.launch(StartActivity.class, shortcut, Duration.ofSeconds(2), Duration.ofSeconds(60));
        Activity doors = Taps.tap(driver, uses, "Abrir puertas");
        assertEquals(SaltoActivity.class, doors.getClass());
        return doors;
    }

    private static String validUntil(Date date) {
        return new SimpleDateFormat("EEEE d 'de' MMMM 'de' yyyy", Locale.getDefault()).format(date);
    }

    @Test
    public void theKeyShowsItsValidityAndAnOpeningWithNoLockAroundShowsTheError() throws Exception {
        Activity doors = doors("alumno", "alumno123");
        String shown = String.join("\n", StartDriver.shownTexts(doors));
        assertTrue(shown, shown.contains("Tu llave es válida hasta el"));
        assertTrue(shown, shown.contains(validUntil(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))));
        Taps.tap(driver, doors, doors.findViewById(R.id.iv_apertura_cerradura));
        assertEquals(View.VISIBLE, doors.findViewById(R.id.cardview_cerradura_denegada).getVisibility());
    }

    @Test
    public void anExpiredKeyShowsAsExpiredUntilItIsRenewed() throws Exception {
        Activity doors = doors("profesora", "profe123");
        List<String> shown = StartDriver.shownTexts(doors);
        assertTrue(shown.toString(), shown.contains("Tu llave caducó el"));

        Taps.tap(driver, doors, "Renovar llave");
        String renewed = String.join("\n", StartDriver.shownTexts(doors));
        assertTrue(renewed, renewed.contains("Tu llave es válida hasta el"));
        assertTrue(renewed, renewed.contains(validUntil(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))));
    }

    @Test
    public void theIconOfLocationTurnedOffDoesNotAskForBluetooth() throws Exception {
        // Bluetooth on, location off, the app allowed to use it
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity doors = doors("alumno", "alumno123");

        Taps.tap(driver, doors, doors.findViewById(R.id.ib_location));
        assertTrue(driver.outside.toString(), driver.outside.stream()
                .noneMatch(intent -> BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())));
    }
}
