/*
 * Checks that when the YouTube app is installed and youtube.json has an empty channels array,
 * opening YouTube from the social screen shows the general error toast. The video list is left
 * without an adapter.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonArray;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YoutubeFragmentTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The YouTube Data API finds no such channel: the general error, no video list. */
    @Test
    public void unknownChannelShowsTheGeneralError() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // Replacing "channels" in youtube.json with an empty JsonArray makes the channel lookup
        // come back with nothing.
        driver.startBackend(StartDriver.dataWith(Paths.get("stubs/backend-data"), "youtube.json", "channels", new JsonArray()));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        // Installing the YouTube package in the shadow package manager makes the tap load the
        // videos in the app, not open the channel in the browser.
        PackageInfo youtubeApp = new PackageInfo();
        youtubeApp.packageName = "com.google.android.youtube";
        shadowOf(home.getPackageManager()).installPackage(youtubeApp);

        Activity social = Taps.tap(driver, home, "Redes sociales");
        Taps.tap(driver, social, "YouTube");

        // The expected text comes from the OTHER_ERROR string resource, so the check holds
        // whatever language the app runs in.
        assertEquals(social.getString(R.string.OTHER_ERROR),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString());
        // A null adapter shows that the video list was never filled.
        assertNull(((RecyclerView) Taps.id(social, "youtubeList")).getAdapter());
    }
}
