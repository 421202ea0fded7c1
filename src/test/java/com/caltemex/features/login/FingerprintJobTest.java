/*
 * Drives fingerprint sign-in end to end using Robolectric's fingerprint and keyguard shadows. Both
 * tests set up the same device: the permission granted, a secure keyguard, hardware present with
 * one enrolled finger, a stub backend whose app_info turns on hasLocalAuthentication, and
 * onboarding marked as shown. The first test enrols a finger from settings, logs out, and signs in
 * at the next start with a scan alone. The second test stops the backend between the password
 * check and the scan and expects to stay on sign-in with the no-internet toast.
 */
package com.caltemex.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.settings.activities.fingerprint.EditFingerprintActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Fingerprint sign-in: the user enrols a finger in settings (password, then a scan), logs out, and
 * at the next start signs in with a good scan.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintJobTest {

    /**
     * A Robolectric system property. It is set only around the taps that open sign-in, and
     * tearDown clears it as well, so a failure while it is set does not carry over to other tests.
     */
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
        System.clearProperty(WINDOWS_VISIBLE);
    }

    /**
     * Used by both tests: StartDriver.newProcess, a network connection, then a launch of
     * SplashActivity whose resulting screen is returned.
     */
    private static Activity start(StartDriver driver) throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
    }

    @Test
    public void userEnrolsAFingerAndSignsInWithItAtTheNextStart() throws Exception {
        // a device with a screen lock and an enrolled finger; a university that offers fingerprint sign-in
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // A secure keyguard and one default fingerprint describe a device ready for fingerprint
        // use; all of this is set before the first start.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Only remoteConfig.hasLocalAuthentication is switched on in app_info/upsa.json; the rest
        // of the stub data is served as it is.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "app_info/upsa.json",
                json -> json.getAsJsonObject().getAsJsonObject("remoteConfig").addProperty("hasLocalAuthentication", true)));
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();

        Activity publicInfo = start(driver);
        Activity login = Taps.tap(driver, publicInfo, Taps.id(publicInfo, "accessBtn"));
        ((EditText) Taps.id(login, "txtInputEdtUser")).setText("alumno");
        ((EditText) Taps.id(login, "txtInpuEdtPass")).setText("alumno123");
        Activity home = Taps.tap(driver, login, Taps.id(login, "loginBtn"));
        home = Taps.tap(driver, home, "Saltar"); // the first-run tour
        home = Taps.tap(driver, home, "Mi perfil");
        // Settings is reached through the view whose content description is the SETTINGS_TITLE
        // string, not through visible text.
        Activity settings = Taps.tap(driver, home, Taps.described(home, home.getString(R.string.SETTINGS_TITLE)));

        Activity fingerprint = Taps.tap(driver, settings, Taps.id(settings, "rlEditPerfilFingerprint"));
        assertEquals(EditFingerprintActivity.class, fingerprint.getClass());
        // Enrolment follows the order the class describes. The switch is tapped, the password goes
        // into the txtInpuEdtPass field found under PwdFingerprintDialog, "Aceptar" is tapped, and
        // only then does the sensor shadow report a successful scan.
        Taps.tap(driver, fingerprint, Taps.id(fingerprint, "switchFingerprint"));
        ((EditText) Taps.id(fingerprint, "PwdFingerprintDialog", "txtInpuEdtPass")).setText("alumno123");
        Taps.tap(driver, fingerprint, "Aceptar");
        sensor.authenticationSucceeds();
        Taps.settle(driver, fingerprint);
        assertTrue(AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled());
        // Enrolment must not leave the typed password stored as it is.
        assertNotEquals("alumno123", AppCrueCryptedPrefs.getInstance().getLastStoredPassword());

        fingerprint.onBackPressed();
        settings = Taps.settle(driver, fingerprint);
        // lyCloseControls opens an alert, and accepting it logs out to the public info screen.
        Activity alert = Taps.tap(driver, settings, Taps.id(settings, "lyCloseControls"));
        assertEquals(PublicInfoActivity.class, Taps.tap(driver, alert, "Aceptar").getClass());

        // the next start: "Inicia sesión" asks for the finger, and a good scan signs the user in
        publicInfo = start(driver);
        // the sign-in screen and its dialog are seen, as on the device (Robolectric leaves windows
        // hidden by default, and the dialog's animation plays only while it is seen)
        System.setProperty(WINDOWS_VISIBLE, "true");
        // Set only for this tap and cleared right after, so the later steps run with Robolectric's
        // default hidden windows.
        login = Taps.tap(driver, publicInfo, Taps.id(publicInfo, "accessBtn"));
        System.clearProperty(WINDOWS_VISIBLE);
        assertEquals(LoginActivity.class, login.getClass());
        // No password is typed on this start: the scan alone must sign the user in.
        sensor.authenticationSucceeds();
        home = Taps.settle(driver, login);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Ana", ((TextView) home.findViewById(R.id.txtFirstNameHome)).getText().toString());
    }

    @Test
    public void aSignInWhoseFingerIsTakenButThenCannotReachTheServerStaysOnTheSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "app_info/upsa.json",
                json -> json.getAsJsonObject().getAsJsonObject("remoteConfig").addProperty("hasLocalAuthentication", true)));
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();

        Activity publicInfo = start(driver);
        // Windows stay marked visible for the rest of this test; tearDown clears the property.
        System.setProperty(WINDOWS_VISIBLE, "true");
        Activity login = Taps.tap(driver, publicInfo, Taps.id(publicInfo, "accessBtn"));
        ((EditText) Taps.id(login, "txtInputEdtUser")).setText("alumno");
        ((EditText) Taps.id(login, "txtInpuEdtPass")).setText("alumno123");
        // the sign-in with the finger: the password is checked, then the finger is asked for
        Taps.tap(driver, login, Taps.id(login, "btnLoginFinger"));
        // Stopped after the password step and before the scan, so only the sign-in that follows
        // the finger finds no server.
        driver.stopBackend();
        sensor.authenticationSucceeds();
        Activity screen = Taps.settle(driver, login);
        assertEquals(LoginActivity.class, screen.getClass());
        // The message sits in the toast's own view, so the check reads the toastDesc text from
        // that view.
        assertEquals(login.getString(R.string.NO_INTERNET_BODY),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString());
    }
}
