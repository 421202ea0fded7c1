package com.caltemex.features.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings from the profile tab: another language restarts the app with the university's texts in
 * that language.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void userChangesTheLanguageAndTheAppRestartsInIt() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        ((BottomNavigationView) Taps.id(home, "bottomNavigation")).setSelectedItemId(R.id.menu_perfil);
        Taps.settle(driver, home);
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Activity settings = Taps.settle(driver, home);
        assertEquals(EditProfileActivity.class, settings.getClass());

        Activity languages = Taps.tap(driver, settings, Taps.id(settings, "rlEditPerfilLangs"));
        Activity alert = Taps.tap(driver, languages, "English");
        Activity restarted = Taps.tap(driver, alert, "Aceptar");
        assertEquals(HomeActivity.class, restarted.getClass());
        Taps.text(restarted, "News");
    }
}
