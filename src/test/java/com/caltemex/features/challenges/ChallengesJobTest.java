/*
 * Drives the app through StartDriver and the Taps helpers, from a signed-in Home screen into the
 * challenges list and the challenge details. The tests check what the screens show and cover a
 * multiple-choice answer, a refused answer on a closed challenge, and a gallery photo answer
 * confirmed by asking the backend directly. The last test leaves a freshly opened list at once,
 * then reopens it while the backend is down and retries once the backend is restarted from
 * stubs/backend-data. Each test gets its own driver, stopped after it.
 */
package com.caltemex.features.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Challenges from Home's challenges widget: the list, a challenge's detail with its prizes, and
 * answers of each kind, on the backend stand-in's sample challenges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChallengesJobTest {

    /**
     * Each test instance gets a new driver, and tearDown stops it even when the test fails.
     */
    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * Goes from Home to the challenges list, to the challenge with the given title, then to its
     * take-part button, asserting the activity class at each step. It returns what the last tap
     * gives, which callers use as the detail screen.
     */
    private Activity open(Activity home, String challenge) throws Exception {
        Activity list = Taps.tap(driver, home, Taps.id(home, "txtWidgetSeeAllChallenges"));
        assertEquals(ChallengesActivity.class, list.getClass());
        Activity detail = Taps.tap(driver, list, challenge);
        assertEquals(ChallengeDetailActivity.class, detail.getClass());
        return Taps.tap(driver, detail, Taps.id(detail, "ChallengeActiveDetail", "challengeTakePart"));
    }

    @Test
    public void aMultipleChoiceAnswerIsStoredAndTheListMarksItTakenPart() throws Exception {
        // Signs in with the sample account and lands on Home.
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity list = Taps.tap(driver, home, Taps.id(home, "txtWidgetSeeAllChallenges"));
        Activity detail = Taps.tap(driver, list, "¿Cuándo se fundó la universidad?");
        // The detail's shown texts must include this sample text before any further tap.
        assertTrue(StartDriver.shownTexts(detail).contains("Una taza del campus."));

        // the first prize's detail, over the challenge
        Taps.tap(driver, detail, Taps.id(detail, "btnChallengePrizeShowMore"));
        assertEquals("Sudadera", Taps.<TextView>id(detail, "ChallengePrizeDetailFragment", "tvPrizeDetailTitle").getText().toString());
        // Back leaves the prize detail, and the same detail activity is used for the taps that
        // follow.
        detail.onBackPressed();

        Taps.tap(driver, detail, Taps.id(detail, "ChallengeActiveDetail", "challengeTakePart"));
        View send = Taps.id(detail, "ChallengesMultipleAnswerFragment", "challengeTakePart");
        // The send button starts disabled and is tapped only after an option is chosen; once sent,
        // its text reads "Respuesta enviada".
        assertFalse(send.isEnabled());
        Taps.tap(driver, detail, "b) 1499");
        Taps.tap(driver, detail, send);
        assertEquals("Respuesta enviada", ((TextView) send).getText().toString());

        // the backend keeps the answer: the list shows the challenge as taken part in
        list = Taps.tap(driver, home, Taps.id(home, "txtWidgetSeeAllChallenges"));
        // The title's parent is taken as its row, so "Participado" is looked up within that
        // challenge's row only.
        View row = (View) Taps.text(list, "¿Cuándo se fundó la universidad?").getParent();
        assertTrue(Taps.text(row, "Participado").isShown());
    }

    @Test
    public void aClosedChallengeRefusesItsAnswerAndAPhotoAnswerIsUploadedAndStored() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");

        // a closed challenge: the backend refuses the answer and the app says so
        Activity detail = open(home, "Lema del curso pasado");
        // The answer is typed straight into the field before sending.
        Taps.<TextView>id(detail, "ChallengesUniqueAnswerFragment", "txtChallengeAnswer").setText("Siempre adelante");
        Taps.tap(driver, detail, Taps.id(detail, "ChallengesUniqueAnswerFragment", "challengeTakePart"));
        // The toast uses a custom view, so its message is read from the toastDesc TextView and
        // compared with the app's error string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString());

        // a photo from the gallery: uploaded to S3, then its address is the answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        detail = open(home, "Foto del campus");
        View send = Taps.id(detail, "ChallPhotoAnswerFrag", "challengeTakePart");
        assertFalse(send.isEnabled());
        Taps.tap(driver, detail, Taps.id(detail, "ChallPhotoAnswerFrag", "btnOpenGallery"));
        // The last intent the driver recorded leaving the app must be a pick.
        Intent pick = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A media URI with id 7 whose content is served from a local PNG. The supplier cannot
        // throw checked exceptions, so a missing file is rethrown as UncheckedIOException.
        Uri photo = Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "7");
        shadowOf(detail.getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new FileInputStream("stubs/backend-data/static/header.png");
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Delivers the picked URI as the result of the pick intent; settle lets the app handle it
        // before the preview is checked.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Taps.settle(driver, detail);
        assertTrue(Taps.id(detail, "ChallPhotoAnswerFrag", "fmPreviewSelectedImage").isShown());

        Taps.tap(driver, detail, send);
        assertEquals("Respuesta enviada", ((TextView) send).getText().toString());
        // Asks the backend directly for challenge 3 with the stored session token, and expects
        // isPocket to be true after the answer.
        JsonObject session = new JsonObject();
        session.addProperty("accessToken", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
        assertTrue(driver.post("/api/v7_2/challenges/3", session).get("isPocket").getAsBoolean());
    }

    @Test
    public void aListLeftAtOnceLetsHomeGoOnAndOneThatFailedShowsTheChallengesOnRetry() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        // left before its first page is asked for, a second after it opens
        Taps.id(home, "txtWidgetSeeAllChallenges").performClick();
        Activity list = driver.follow(home, Duration.ZERO, Duration.ofSeconds(30));
        assertEquals(ChallengesActivity.class, list.getClass());
        // The list is finished right away, and settling must bring Home back to the front.
        list.finish();
        assertEquals(home, Taps.settle(driver, list));

        // With the backend stopped, the list opens and its first load fails.
        driver.stopBackend();
        list = Taps.tap(driver, home, Taps.id(home, "txtWidgetSeeAllChallenges"));
        // The backend is restarted from the sample data, and a fresh sign-in's token is stored so
        // the retry's requests carry a token from the restarted backend.
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        // Tapping the no-connection view retries the load. The failure message lists every shown
        // text, which helps tell which screen is up.
        Taps.tap(driver, list, Taps.id(list, "rlNoConnection"));
        assertTrue(StartDriver.shownTexts(list).toString(), Taps.text(list, "¿Cuándo se fundó la universidad?").isShown());
    }
}
