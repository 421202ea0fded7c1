package com.caltemex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/**
 * What a user does on the screens of the jobs' tests: start the app signed in, find a view by its
 * text or id, tap it, and let the app run until the screen settles.
 */
public final class Taps {

    private Taps() {
    }

    /**
     * Starts the backend with the sample data, stores the session of the user and starts the app
     * from its launcher activity; returns the screen it settles on (Home).
     */
    public static Activity home(StartDriver driver, String user, String password) throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn(user, password));
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
    }

    /**
     * Taps the view (a switch or check box itself, else the nearest of its parents that handles
     * taps) and lets the app run; returns the screen then in front. The view is scrolled into
     * sight as the user would, and must be shown and have an area on screen.
     */
    public static Activity tap(StartDriver driver, Activity screen, View view) throws Exception {
        StartDriver.onScreen(view);
        View target = view;
        while (target != null && !target.hasOnClickListeners() && !(target instanceof Checkable)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing to tap at " + view, target);
        target.performClick();
        return settle(driver, screen);
    }

    /**
     * Taps the view showing this text (the driver's tap) and lets the app run.
     */
    public static Activity tap(StartDriver driver, Activity screen, String text) throws Exception {
        StartDriver.tap(screen, text);
        return settle(driver, screen);
    }

    public static Activity settle(StartDriver driver, Activity screen) throws Exception {
        return driver.follow(screen, Duration.ofSeconds(1), Duration.ofSeconds(30));
    }

    /**
     * The navigation button (the menu or back icon) of the toolbar with this id name.
     */
    public static View navigation(Activity screen, String toolbarId) {
        Toolbar toolbar = id(screen, toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no navigation button on " + toolbarId);
    }

    /**
     * The shown view with this content description (an icon, such as a toolbar's action).
     */
    public static View described(Activity screen, String description) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !view.isShown());
        assertTrue("no view described \"" + description + "\"", !found.isEmpty());
        return found.get(0);
    }

    /**
     * The shown text view with this text (in layout order, the first one).
     */
    public static TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no text \"" + text + "\" shown", found);
        return found;
    }

    public static TextView text(Activity screen, String text) {
        return text(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cell of this day of the month in a calendar view (cells of other months are dimmed).
     */
    public static View dayCell(View calendar, int day) {
        if (calendar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) calendar).getChildCount(); i++) {
                View cell = dayCell(((ViewGroup) calendar).getChildAt(i), day);
                if (cell != null) {
                    return cell;
                }
            }
        } else if (calendar instanceof TextView && calendar.getAlpha() == 1f && calendar.hasOnClickListeners()
                && String.valueOf(day).equals(((TextView) calendar).getText().toString())) {
            return calendar;
        }
        return null;
    }

    /**
     * The view with this id name in the activity, or in the fragment with this tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T id(Activity screen, String fragmentTag, String idName) {
        View root = fragmentTag == null ? screen.getWindow().getDecorView()
                : ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(fragmentTag).requireView();
        T view = root.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
        assertNotNull("no view " + idName, view);
        return view;
    }

    public static <T extends View> T id(Activity screen, String idName) {
        return id(screen, null, idName);
    }
}
