/*
 * Two tests of Home. The first signs in, checks the first name and the events widget, opens the
 * side menu through the toolbar's navigation button, finds options by their text, and opens
 * "Secretaría" into a NavListActivity. The second stores a token named "ended-session" and starts
 * from the splash screen. It expects the app to land on the public info screen with the stored
 * token cleared to an empty string.
 */
package com.caltemex.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home: the user's name, home_info's widgets and the side menu's options, one of them opened;
 * a session the backend no longer knows sends the user back to the public part.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The menu's option with this title. */
    private static View option(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = option(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsWidgetsAndOpensASideMenuOption() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        assertEquals(HomeActivity.class, home.getClass());
        Taps.text(home, "Ana");
        Taps.text(home, "Eventos");

        // The activity returned by the tap replaces home, and the menu is looked up on it.
        home = Taps.tap(driver, home, Taps.navigation(home, "toolbar"));
        View menu = Taps.id(home, "mDuoMenuView");
        assertNotNull(option(menu, "Accesibilidad"));
        Activity secretaria = Taps.tap(driver, home, option(menu, "Secretaría"));
        assertEquals(NavListActivity.class, secretaria.getClass());
    }

    @Test
    public void anEndedSessionGoesBackToThePublicPart() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        // Stored directly instead of signing in, so the launch starts with a session the stub
        // backend is not expected to know.
        AppCrueCryptedPrefs.getInstance().saveBackendToken("ended-session");

        Activity screen = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        assertEquals(PublicInfoActivity.class, screen.getClass());
        assertEquals("", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
    }
}
