/*
 * End-to-end runs of the message wizard against a stub backend driven by StartDriver. wizard
 * starts the backend from the given data, stores a teacher's token, launches from the splash,
 * accepts the terms and taps the Home widget. Each step then goes through tap and settle, which
 * follow to the screen in front and draw it so the pager moves. Results are checked in the UI and
 * also by asking the backend for notifications through notificationsOf. setUp resets process state
 * and the network before each test, and tearDown stops the driver.
 */
package net.cyritro.dynmessagediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.global.DynamicSplits;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Message diffusion (job 29): a teacher opens "Mensajes a alumnos" on Home, the split installs,
 * and the wizard picks a subject's groups, takes the message, shows the review and sends it to the
 * backend, which gives it to the groups' students.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageDiffusionJobTest {

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        // Each test begins from a new process's state with the network marked connected, before
        // any backend is started.
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        // the app as installed from an apk signed by the build, which signs the splits too
        DynamicSplits.installAppPackage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The teacher's Home, the widget tapped: the wizard once its split is installed. */
    private Activity wizard() throws Exception {
        return wizard(Paths.get("stubs/backend-data"));
    }

    /**
     * The backend starts first so signIn has a server to answer it, and the token is stored before
     * launch so the app starts already signed in.
     */
    private Activity wizard(Path data) throws Exception {
        driver.startBackend(data);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("profesora", "profe123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        home = tap(home, "Aceptar y entrar"); // the teacher's first start: the terms
        Activity wizard = tap(home, "Mensajes a alumnos");
        assertEquals(MessageDiffusionActivity.class, wizard.getClass());
        return wizard;
    }

    /**
     * Returns the activity in front after the tap, which may be a different screen from the one
     * tapped.
     */
    private Activity tap(Activity screen, String text) throws Exception {
        StartDriver.tap(screen, text);
        return settle(screen);
    }

    private Activity settle(Activity screen) throws Exception {
        Activity now = driver.follow(screen, Duration.ofSeconds(2), Duration.ofSeconds(30));
        // the device draws the screen, which moves the pager to the page chosen
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888));
        // Drawing the decor view is what moves the pager to its chosen page, so it happens before
        // the returned screen is inspected.
        now.getWindow().getDecorView().draw(canvas);
        now.getWindow().getDecorView().draw(canvas);
        return now;
    }

    /**
     * field is the index of a child of lyMessageFields; each non-EditText view is descended
     * through its first child until an EditText is found. Index 0 receives the title and index 1
     * the body.
     */
    private static void type(Activity wizard, int field, String text) {
        ViewGroup fields = wizard.findViewById(R.id.lyMessageFields);
        View view = fields.getChildAt(field);
        while (!(view instanceof EditText)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((EditText) view).setText(text);
    }

    /**
     * Signs in afresh for the given user. sent true adds teachers=true to read what a teacher
     * sent, while false reads the user's inbox.
     */
    private JsonArray notificationsOf(String user, String password, boolean sent) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", driver.signIn(user, password));
        return driver.post("/api/v7/notifications" + (sent ? "?teachers=true" : ""), body).getAsJsonArray("notifications");
    }

    @Test
    public void teacherSendsAMessageToAGroupsStudents() throws Exception {
        Activity wizard = wizard();
        assertTrue(StartDriver.shownTexts(wizard).containsAll(List.of("Destinatarios", "A", "B")));
        // A group's label is clicked directly because it is a check box, not a screen change, so
        // no settle is needed.
        Taps.text(wizard, "A").performClick(); // a check box
        tap(wizard, "Siguiente");
        type(wizard, 0, "Examen");
        type(wizard, 1, "El examen se adelanta al lunes.");
        tap(wizard, "Siguiente");
        // The review page lists each chosen group as a bullet line.
        assertTrue(StartDriver.shownTexts(wizard).toString(), StartDriver.shownTexts(wizard).contains("• A"));
        tap(wizard, "Enviar");
        List<String> sent = StartDriver.shownTexts(wizard);
        assertTrue(sent.toString(), sent.containsAll(List.of("Mensaje enviado", "• A", "Perfil")));

        // The student's newest inbox entry must carry exactly the typed title and body.
        JsonObject inbox = notificationsOf("alumno", "alumno123", false).get(0).getAsJsonObject();
        assertEquals("Examen", inbox.get("title").getAsString());
        assertEquals("El examen se adelanta al lunes.", inbox.get("body").getAsString());
        // Exactly one sent message is recorded for the teacher.
        assertEquals(1, notificationsOf("profesora", "profe123", true).size());
    }

    @Test
    public void nextWaitsForARecipientAndBothTextsAndARefusedSendShowsTheFailure() throws Exception {
        Activity wizard = wizard();
        View next = wizard.findViewById(R.id.tvNext);
        assertFalse(next.isEnabled());
        Taps.text(wizard, "A").performClick();
        // A second click unchecks A, so Next goes back to disabled with no recipient.
        Taps.text(wizard, "A").performClick(); // unchecked again: no recipient
        assertFalse(next.isEnabled());
        // Group B has no students, yet checking it is enough for Next; the refusal only comes from
        // the backend at send time.
        Taps.text(wizard, "B").performClick(); // a group without students
        assertTrue(next.isEnabled());
        tap(wizard, "Siguiente");
        // The message page opens with Next disabled until both texts are filled.
        assertFalse(next.isEnabled());
        type(wizard, 0, "Examen");
        assertFalse("no text yet", next.isEnabled());
        type(wizard, 1, "El examen se adelanta al lunes.");
        assertTrue(next.isEnabled());
        tap(wizard, "Siguiente");
        tap(wizard, "Enviar");

        // the backend refuses (no student in B): the failure shows and the review stays
        View toast = ShadowToast.getLatestToast().getView();
        // The failure uses a custom toast view, so its text is read from toastDesc instead of the
        // toast's plain text.
        assertEquals("No se ha podido enviar el mensaje",
                ((TextView) toast.findViewById(R.id.toastDesc)).getText().toString());
        assertTrue(StartDriver.shownTexts(wizard).contains("Enviar"));
        // No sent message is stored, so the refused send left nothing on the backend.
        assertEquals(0, notificationsOf("profesora", "profe123", true).size());
    }

    @Test
    public void aWizardThatFailedLeavesNoFailureToTheNextOne() throws Exception {
        // a subject whose name the backend can't read: its targets fail with a server error
        Activity wizard = wizard(StartDriver.dataWith(Paths.get("stubs/backend-data"), "subjects.json",
                subjects -> subjects.getAsJsonArray().get(0).getAsJsonObject().add("name", JsonParser.parseString("[1, 2]"))));
        // With the unreadable subject name, the wizard shows the no-connection panel in place of
        // the groups.
        assertTrue(Taps.id(wizard, "rlNoConnection").isShown());
        wizard.finish();
        // Finishing the wizard and settling returns the Home screen beneath it.
        Activity home = settle(wizard);

        driver.stopBackend();
        // The backend restarts with the unmodified data, and the teacher signs in again so the
        // stored token comes from this backend.
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("profesora", "profe123"));
        wizard = tap(home, "Mensajes a alumnos");
        // The second wizard lists the groups, so the first wizard's failure was not carried over.
        assertTrue(StartDriver.shownTexts(wizard).toString(), StartDriver.shownTexts(wizard).containsAll(List.of("Destinatarios", "A", "B")));
    }
}
