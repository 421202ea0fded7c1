package com.caltemex;

import android.app.Activity;

import com.caltemex.features.splash.activities.SplashActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program from its launcher activity against the backend stand-in and prints the screen
 * it settles on and the texts it shows. Not a test: run it on its own,
 * {@code mvn -B -o test -Dtest=StartProgram [-Dcampus.data=<data folder>] [-Dcampus.log=true]} (the
 * sample data folder stubs/backend-data by default; campus.log prints the app's log).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("campus.log")) {
            ShadowLog.stream = System.out;
        }
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        StartDriver driver = new StartDriver();
        driver.startBackend(Paths.get(System.getProperty("campus.data", "stubs/backend-data")));
        try {
            Activity screen = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : StartDriver.shownTexts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            driver.stop();
        }
    }
}
