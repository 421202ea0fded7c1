/*
 * Checks which screen the app settles on when started from SplashActivity under Robolectric.
 * Before each test, setUp resets the process and connects the network; each test then chooses a
 * backend (the sample data folder or a closed port) before launching, and tearDown stops the
 * driver. The first test launches twice: with no stored session it reaches onboarding, and once a
 * signed-in token is saved it reaches Home. The second test expects the splash to stay on screen
 * with its retry panel shown.
 */
package com.caltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;

import net.cyritro.libuniversiacore.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start from its launcher activity (SplashActivity) against the backend stand-in
 * with the sample data folder: app config, locale, push registration, session and disclaimers
 * decide the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own driver and its own
     * backend.
     */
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

    private Activity startApp() throws Exception {
        // Launches with no extras; the same durations as StartProgram, so both runs see the same
        // start.
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @Test
    public void newUserGetsTheOnboardingAndAStoredSessionGetsHome() throws Exception {
        driver.startBackend(Paths.get("stubs/backend-data"));

        Activity first = startApp();
        assertEquals(OnBoardingActivity.class, first.getClass());
        // the configuration and the language come from the data folder's app_info
        assertNotNull(AppInfoDataModel.getInstance().getAppConfig());
        assertTrue(AppInfoDataModel.getInstance().getAppConfig().containsLocale(LocaleHelper.getInstance(first).getLanguage()));

        // Only the saved token differs between the two launches, and it alone moves the first
        // screen from onboarding to Home.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = startApp();
        assertEquals(HomeActivity.class, home.getClass());
        // the signed-in user's name, from user_info
        assertEquals("Ana", ((TextView) home.findViewById(R.id.txtFirstNameHome)).getText().toString());
    }

    @Test
    public void unreachableBackendLeavesTheSplashWithItsRetryPanel() throws Exception {
        // No backend is started, so every request fails to connect.
        driver.pointAtClosedPort();

        Activity screen = startApp();
        assertEquals(SplashActivity.class, screen.getClass());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoConnection).getVisibility());
        assertTrue(screen.findViewById(R.id.btnSplashRetry).isShown());
    }
}
