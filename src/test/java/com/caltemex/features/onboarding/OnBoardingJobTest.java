/*
 * Drives a first launch through the splash screen against the sample backend data. It checks that
 * the onboarding screen shows its welcome text and still shows it after a recreate, then skips to
 * the public info screen. A second launch in the same test must land straight on public info, so
 * the skip has to outlast the first launch. The driver is a field so that tearDown can stop it
 * after the test.
 */
package com.caltemex.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.activities.SplashActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new user: the intro pages, skipped, then the public part with the university's public items;
 * the intro is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void newUserSkipsTheIntroToThePublicPartOnce() throws Exception {
        // The process is reset, the network connected and the backend started, all before the
        // splash screen is launched.
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        // The splash screen routes a new user to onboarding, so the activity it hands back is the
        // intro itself.
        Activity intro = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        assertEquals(OnBoardingActivity.class, intro.getClass());
        assertTrue(StartDriver.shownTexts(intro).contains("Bienvenido"));
        // the device is turned: the page keeps what it shows
        intro = driver.recreate(intro);
        assertTrue(StartDriver.shownTexts(intro).contains("Bienvenido"));

        // Taps.tap returns the activity the tap leads to, here the one behind the skip button
        // found by its id name.
        Activity publicInfo = Taps.tap(driver, intro, Taps.id(intro, "skipOnboarding"));
        assertEquals(PublicInfoActivity.class, publicInfo.getClass());
        // public_info's items and the way to sign in
        assertTrue(StartDriver.shownTexts(publicInfo).containsAll(java.util.List.of("Bienvenido a la Universidad de Ejemplo", "Noticias", "Inicia sesión")));

        // The splash screen is launched again with nothing reset, so landing on public info proves
        // the intro is not shown twice.
        Activity again = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        assertEquals(PublicInfoActivity.class, again.getClass());
    }
}
