/*
 * Tests settings screens reached from the profile tab: an empty list of subscription categories, a
 * language change and a dark mode switch. The settings helper moves Home's bottom navigation to
 * the profile item, clicks the settings menu entry and returns the edit profile screen. Two tests
 * start their own backend from edited sample data before launching the splash screen. The language
 * test gets Home through Taps.home instead.
 */
package com.caltemex.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonPrimitive;

import java.nio.file.Paths;
import java.time.Duration;

import net.cyritro.libuniversiacore.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings from the profile tab: another language restarts the app with the university's texts in
 * that language; dark mode restarts it in night mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity settings(Activity home) throws Exception {
        ((BottomNavigationView) Taps.id(home, "bottomNavigation")).setSelectedItemId(R.id.menu_perfil);
        // The tab change is settled before the menu click, and the activity that the second settle
        // returns is the one checked and handed back.
        Taps.settle(driver, home);
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Activity settings = Taps.settle(driver, home);
        assertEquals(EditProfileActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void withNoSubscriptionCategoriesTheSubscriptionsSayThereIsNothing() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // dataWith edits subscription_categories.json by clearing its array, so the backend serves
        // no categories at all.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "subscription_categories.json",
                categories -> categories.getAsJsonArray().asList().clear()));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity settings = settings(driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60)));

        Activity subscriptions = Taps.tap(driver, settings, Taps.id(settings, "rlEditPerfilSubscribe"));
        // The rlNoData view must be the one shown on the subscriptions screen.
        assertTrue(Taps.id(subscriptions, "rlNoData").isShown());
    }

    @Test
    public void userChangesTheLanguageAndTheAppRestartsInIt() throws Exception {
        Activity settings = settings(Taps.home(driver, "alumno", "alumno123"));

        Activity languages = Taps.tap(driver, settings, Taps.id(settings, "rlEditPerfilLangs"));
        // Picking English opens an alert, and accepting it restarts the app into Home.
        Activity alert = Taps.tap(driver, languages, "English");
        Activity restarted = Taps.tap(driver, alert, "Aceptar");
        assertEquals(HomeActivity.class, restarted.getClass());
        // Looking up "News" on the restarted Home checks that the texts are now in English.
        Taps.text(restarted, "News");
    }

    @Test
    public void userSwitchesDarkModeOnAndTheAppRestartsInIt() throws Exception {
        // the university offers dark mode
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // The university's app info gets darkMode set to true, which turns the dark mode option on
        // for this backend.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "app_info/upsa.json",
                "darkMode", new JsonPrimitive(true)));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity settings = settings(driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60)));

        Activity darkModes = Taps.tap(driver, settings, Taps.id(settings, "rlEditPerfiLDarkMode"));
        Taps.id(darkModes, "switchManualDark").performClick();
        // Clicking the switch opens a confirmation alert, and settle returns that alert.
        Activity alert = Taps.settle(driver, darkModes);
        // the alert restarts the app within the click, so the click comes through the main looper as a touch does
        new Handler(Looper.getMainLooper()).post(() -> StartDriver.tap(alert, "Aceptar"));
        Activity restarted = Taps.settle(driver, alert);
        assertEquals(HomeActivity.class, restarted.getClass());
        assertTrue(Global.isDarkModeEnabled(restarted));
        // the settings screen is dark and its texts stand out from it
        Activity nightSettings = settings(restarted);
        // The decor view's background is read as a ColorDrawable. A luminance below 0.1 counts as
        // dark, and the hex value is the failure message.
        int background = ((ColorDrawable) nightSettings.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(Integer.toHexString(background), ColorUtils.calculateLuminance(background) < 0.1);
        // The selected language's text colour only has to differ from the background for the text
        // to stand out.
        assertNotEquals(background, ((TextView) Taps.id(nightSettings, "txtSelectedLang")).getCurrentTextColor());
    }
}
