/*
 * Drives a signed-in user from Home into the custom dashboard, turns the "Eventos" widget off
 * there, goes back, and checks that Home's widget area no longer shows it. It then switches Home's
 * bottom navigation to the profile tab and looks for the user's name and role. The recursive shows
 * helper walks the view tree, so a view left in the hierarchy but not visible counts as gone.
 */
package com.caltemex.features.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.dashboard.activities.view.CustomDashboardActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user hides a widget in the custom dashboard and Home no longer shows it; the profile tab
 * shows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDashboardJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * True only if a TextView whose text is exactly text can be reached from view through views
     * that are all VISIBLE. A GONE or INVISIBLE view cuts off its whole subtree. The search is
     * depth-first and stops at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aWidgetHiddenInTheDashboardIsGoneFromHome() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        // Looked up first, so the later absence comes from the dashboard change and not from a
        // widget that Home never had.
        Taps.text(home, "Eventos");

        Activity dashboard = Taps.tap(driver, home, Taps.id(home, "btnCustomDashboard"));
        assertEquals(CustomDashboardActivity.class, dashboard.getClass());
        // The row is the label's parent, and the state icon is searched inside that row, so the
        // tap hits the toggle in the Eventos row rather than the one in another row.
        View row = (View) Taps.text(Taps.id(dashboard, "rvWidgetsAct"), "Eventos").getParent();
        Taps.tap(driver, dashboard, row.findViewById(R.id.icWidgetState));
        // now among the hidden ones
        Taps.text(Taps.id(dashboard, "rvWidgetsDeact"), "Eventos");

        // The toolbar's home item leaves the dashboard, and the activity in front once things
        // settle must be Home again.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        Activity back = Taps.settle(driver, dashboard);
        assertEquals(HomeActivity.class, back.getClass());
        assertFalse(shows(Taps.id(back, "lyWidgets"), "Eventos"));

        ((BottomNavigationView) Taps.id(back, "bottomNavigation")).setSelectedItemId(R.id.menu_perfil);
        Taps.settle(driver, back);
        Taps.text(back, "Ana Alumna");
        Taps.text(back, "Estudiante");
    }
}
