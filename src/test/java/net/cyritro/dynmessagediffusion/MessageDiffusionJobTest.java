package net.cyritro.dynmessagediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.StartDriver;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.global.DynamicSplits;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageDiffusionJobTest {

    private static final Path SAMPLE = Paths.get("stubs/backend-data");

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        DynamicSplits.installAppPackage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity next(Activity from) throws Exception {
        return driver.follow(from, Duration.ofSeconds(2), Duration.ofSeconds(30));
    }

    @Test
    public void teacherSendsAMessage() throws Exception {
        driver.startBackend(SAMPLE);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("profesora", "profe123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
        StartDriver.tap(home, "Aceptar y entrar");
        home = next(home);
        System.out.println("HOME " + home.getClass() + StartDriver.shownTexts(home));
        StartDriver.tap(home, "Mensajes a alumnos");
        Activity msg = next(home);
        System.out.println("MSG " + msg.getClass() + StartDriver.shownTexts(msg));
    }
}
