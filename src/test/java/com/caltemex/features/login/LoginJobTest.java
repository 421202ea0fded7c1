/*
 * Drives sign-in and sign-out end to end against a stub backend that is started from the sample
 * data before each case and stopped after it. Each case launches a screen through the shared
 * driver and feeds in text and taps through Taps. It then checks which activity it landed on, the
 * first name shown on Home and the token kept in AppCrueCryptedPrefs. The last case also checks
 * the log lines tagged AppCrueCrashlytics. setUp runs its steps in order (process, network,
 * backend, onboarding flag), so every launch finds a reachable backend and stored preferences
 * already in place.
 */
package com.caltemex.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in and out: from the public part with user and password (a wrong password first), out
 * from the side menu; and in with the token the university's sign-in page gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each case gets its own driver, and
     * tearDown stops only that one.
     */
    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        // Saved before any launch, so that every case starts with the onboarding counted as seen.
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * The app's toasts carry a custom view, so the message is read from its toastDesc TextView. If
     * no toast was shown, getLatestToast gives null and this call throws.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString();
    }

    @Test
    public void userSignsInWithPasswordAndOutFromTheSideMenu() throws Exception {
        Activity publicInfo = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        Activity login = Taps.tap(driver, publicInfo, Taps.id(publicInfo, "accessBtn"));
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) Taps.id(login, "txtInputEdtUser")).setText("alumno");
        ((EditText) Taps.id(login, "txtInpuEdtPass")).setText("wrong");
        // With a wrong password the tap stays on LoginActivity, the error toast appears and no
        // token is stored.
        Activity screen = Taps.tap(driver, login, Taps.id(login, "loginBtn"));
        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("Usuario o contraseña incorrectos", toast());
        assertEquals("", AppCrueCryptedPrefs.getInstance().getLastStoredToken());

        ((EditText) Taps.id(login, "txtInpuEdtPass")).setText("alumno123");
        Activity home = Taps.tap(driver, login, Taps.id(login, "loginBtn"));
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Ana", ((TextView) home.findViewById(R.id.txtFirstNameHome)).getText().toString());

        home = Taps.tap(driver, home, "Saltar"); // the first-run tour
        // The toolbar's navigation button opens the side menu. Logging out asks for confirmation
        // in an alert, which is accepted with "Aceptar".
        Activity menu = Taps.tap(driver, home, Taps.navigation(home, "toolbar"));
        Activity alert = Taps.tap(driver, menu, Taps.id(menu, "imgDrawerLogout"));
        Activity out = Taps.tap(driver, alert, "Aceptar");
        assertEquals(PublicInfoActivity.class, out.getClass());
        // After sign-out the stored token is back to the value it had before the first sign-in.
        assertEquals("", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
    }

    @Test
    public void aTokenFromTheUniversitySignInPageSignsTheUserIn() throws Exception {
        JsonObject session = new JsonObject();
        // The university token comes straight from the backend API: a sign-in gives an access
        // token, and tokens/validate exchanges it for the university token.
        session.addProperty("accessToken", driver.signIn("alumno", "alumno123"));
        String universityToken = driver.post("/api/v7/tokens/validate", session).get("universityToken").getAsString();
        // the user left the public part for the university's page in the browser
        driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        // This is the intent the browser hands back, with the university token as the query
        // parameter of the deep link.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/api/v7/init_login/done?token=" + universityToken));

        // Launching LoginActivity with this intent, without any taps, must land on Home.
        Activity home = driver.launch(LoginActivity.class, back, Duration.ofSeconds(2), Duration.ofSeconds(60));
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Ana", ((TextView) home.findViewById(R.id.txtFirstNameHome)).getText().toString());
        JsonObject login = new JsonObject();
        login.addProperty("universityToken", universityToken);
        // Posting the same token to /api/v7/tokens a second time must fail with an IOException
        // from driver.post. This shows the app's own exchange already used the token up.
        assertThrows("the token was used", IOException.class, () -> driver.post("/api/v7/tokens", login));
    }

    @Test
    public void aProfileThatFailsAfterSignInIsReportedWithoutTheSession() throws Exception {
        // a consent of the user's that the backend can't read: the profile after the sign-in fails
        // with a server error
        driver.stopBackend();
        // The backend is restarted on a copy of the sample data where the first user's
        // _disclaimers holds LOGIN_LEGAL as the array [1, 2].
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "users.json", users -> users.getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonObject("_disclaimers").add("LOGIN_LEGAL", JsonParser.parseString("[1, 2]"))));
        Activity publicInfo = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        Activity login = Taps.tap(driver, publicInfo, Taps.id(publicInfo, "accessBtn"));
        ((EditText) Taps.id(login, "txtInputEdtUser")).setText("alumno");
        ((EditText) Taps.id(login, "txtInpuEdtPass")).setText("alumno123");
        // The tap's result is not checked. Only the stored token and the logged reports matter
        // here.
        Taps.tap(driver, login, Taps.id(login, "loginBtn"));

        String session = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // Only the message of each log entry is kept, so that the two checks below can look for
        // text in it.
        List<String> reports = ShadowLog.getLogsForTag("AppCrueCrashlytics").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(reports.toString(), reports.stream().anyMatch(report -> report.contains("getUserInfo()->onError()")));
        // Passing the whole report list as the failure message makes a failing check print
        // everything that was logged.
        assertTrue(reports.toString(), reports.stream().noneMatch(report -> report.contains(session)));
    }
}
