/*
 * Starts each test in a fresh process with the network connected. The backend data is a temporary
 * copy of the sample, with SIGMA settings added to app_info and the first survey's first free
 * question made mandatory. The test opens the surveys module and answers "Matemáticas I". It sends
 * once without the mandatory comment to see the refusal, then answers it and sends again. It
 * checks that only that survey left the list, then opens the records through "Notas". After each
 * tap or menu click, driver.follow with SETTLE and TIMEOUT picks up the screen that step leads to.
 */
package com.caltemex.features.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.caltemex.StartDriver;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.detail.ResponderEncuestaActivity;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Surveys and records of the SIGMA modules, from Home: the "surveys" item opens the surveys
 * module (FrameActivity, ENCUESTAS) with the student's pending surveys from the stand-in's SIGMA
 * server; a survey sent before its mandatory questions are answered is refused, then, answered, is
 * sent and leaves the list; "marks" opens the records (SAMOV).
 */
@RunWith(RobolectricTestRunner.class)
public class SurveysJobTest {

    /**
     * SETTLE and TIMEOUT are passed together to every follow call in this class.
     */
    private static final Duration SETTLE = Duration.ofSeconds(2);
    private static final Duration TIMEOUT = Duration.ofSeconds(30);

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * The sample data with SIGMA switched on in the app's configuration: the stand-in's SIGMA
     * server and its key (with them the app opens the SIGMA records for "marks" too, so the sample
     * leaves them out).
     */
    private static Path sampleWithSigma() throws Exception {
        Path source = Paths.get("stubs/backend-data");
        Path copy = Files.createTempDirectory("campus-data");
        // Files.walk yields the source root first and each directory before its contents, so every
        // directory is created before any file is copied into it.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        // Only the temporary copy is rewritten, and the sample on disk is left as it was. dataWith
        // then sets obligatoria on surveys[0].preguntasLibres[0] in the copy's modules/sigma.json,
        // and returns the data path that home starts the backend with.
        Path appInfo = copy.resolve("app_info/upsa.json");
        JsonObject config = JsonParser.parseString(Files.readString(appInfo)).getAsJsonObject();
        config.addProperty("sigmaUrl", "{base}/sigma");
        config.addProperty("sigmaApiKey", "sample-sigma-key");
        Files.writeString(appInfo, config.toString());
        // the comments of "Matemáticas I" are mandatory
        return StartDriver.dataWith(copy, "modules/sigma.json", sigma -> sigma.getAsJsonObject().getAsJsonArray("surveys")
                .get(0).getAsJsonObject().getAsJsonArray("preguntasLibres").get(0).getAsJsonObject()
                .addProperty("obligatoria", true));
    }

    /**
     * Starts the backend on the edited copy, signs in and saves the token, so the splash launch
     * with a 3 s and 60 s pair reaches Home.
     */
    private Activity home() throws Exception {
        driver.startBackend(sampleWithSigma());
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @Test
    public void studentAnswersASurveyThatThenLeavesTheListAndSeesTheRecords() throws Exception {
        Activity home = home();

        StartDriver.tap(home, "Encuestas");
        Activity surveys = driver.follow(home, SETTLE, TIMEOUT);
        assertEquals(FrameActivity.class, surveys.getClass());
        List<String> pending = StartDriver.shownTexts(surveys);
        assertTrue(pending.toString(), pending.contains("Matemáticas I") && pending.contains("Física I"));

        StartDriver.tap(surveys, "Matemáticas I");
        Activity survey = driver.follow(surveys, SETTLE, TIMEOUT);
        assertEquals(ResponderEncuestaActivity.class, survey.getClass());
        assertTrue(StartDriver.shownTexts(survey).contains("La profesora explica con claridad"));
        // Only the first question is answered before the finish menu item, which leaves the
        // mandatory comment empty.
        StartDriver.tap(survey, "1 - Nada");
        shadowOf(survey).clickMenuItem(R.id.encuestas_menu_responder_finalizar);
        driver.follow(survey, SETTLE, TIMEOUT);
        // the comments are mandatory: a send without them is refused
        StartDriver.tap(survey, "Enviar");
        driver.follow(survey, SETTLE, TIMEOUT);
        assertTrue(StartDriver.shownTexts(survey).contains("Preguntas obligatorias"));
        StartDriver.tap(survey, "Aceptar");
        ((ViewPager) survey.findViewById(R.id.pager)).setCurrentItem(1);
        driver.follow(survey, SETTLE, TIMEOUT);
        ((EditText) survey.findViewById(R.id.encuestas_pregunta_respuesta_libre)).setText("Muy clara");
        shadowOf(survey).clickMenuItem(R.id.encuestas_menu_responder_finalizar);
        driver.follow(survey, SETTLE, TIMEOUT);
        StartDriver.tap(survey, "Enviar");
        driver.follow(survey, SETTLE, TIMEOUT);
        // A finishing survey screen shows that the second send went through.
        assertTrue(survey.isFinishing());

        StartDriver.tap(home, "Encuestas");
        List<String> left = StartDriver.shownTexts(driver.follow(home, SETTLE, TIMEOUT));
        assertFalse(left.toString(), left.contains("Matemáticas I"));
        assertTrue(left.toString(), left.contains("Física I"));

        // The records screen reached through "Notas" must show the degree "Grado en Matemáticas".
        StartDriver.tap(home, "Notas");
        List<String> records = StartDriver.shownTexts(driver.follow(home, SETTLE, TIMEOUT));
        assertTrue(records.toString(), records.contains("Grado en Matemáticas"));
    }
}
