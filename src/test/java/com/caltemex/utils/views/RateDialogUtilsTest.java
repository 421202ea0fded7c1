/*
 * Checks when the rating dialog may appear, driving it only through the shared
 * ciphered-preferences store: the launch counter raised by setLaunchAppCount and the rated flag
 * set by setUserRated.
 */
package com.caltemex.utils.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateDialogUtilsTest {

    private AppCrueCryptedPrefs prefs;

    @Before
    public void setUp() {
        prefs = AppCrueCryptedPrefs.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
    }

    private void launch(int times) {
        // Each call counts one app launch in the preferences.
        for (int i = 0; i < times; i++) prefs.setLaunchAppCount();
    }

    @Test
    public void rateDialogNeedsSixLaunchesAndAUserWhoHasNotRated() {
        launch(5);
        // Fifty tries guard against a random show: with five launches not one may return true.
        for (int i = 0; i < 50; i++) assertFalse(RateDialogUtils.getInstance().mustShow());

        launch(1);
        // from the sixth launch on it is shown about one time in five
        boolean shown = false;
        // Stops at the first true; at a one-in-five rate, 200 misses in a row have a chance of
        // (4/5)^200, about 4e-20.
        for (int i = 0; i < 200 && !shown; i++) shown = RateDialogUtils.getInstance().mustShow();
        assertTrue(shown);

        // Once the user has rated, the dialog stays off whatever the launch count.
        prefs.setUserRated();
        for (int i = 0; i < 50; i++) assertFalse(RateDialogUtils.getInstance().mustShow());
    }
}
