/*
 * Signs in and opens Home through a backend started on the sample data, or on a changed copy of
 * it. Then it follows each activity that a click or tap opens by means of driver.follow. One case
 * pages the news list to its end on a shorter screen. The other walks from the list to a detail,
 * the share chooser, a video news item and its player. setUp only resets the process and the
 * network, so each case starts its own backend through home().
 */
package com.caltemex.features.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.social.mvvm.activities.YoutubeGenericActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * News from Home: the widget's "see all" opens the list (newest first, the private ones too for a
 * signed-in user), a news item opens its detail and shares it, a video news item opens the video
 * detail and its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NewsJobTest {

    /**
     * The sample data that both cases start from, either as it is or changed through dataWith.
     */
    private static final Path SAMPLE = Paths.get("stubs/backend-data");

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
    }

    /**
     * The backend is started first, the token is saved with a sign-in against it, and only then is
     * the splash launched.
     */
    private Activity home(Path data) throws Exception {
        driver.startBackend(data);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * Returns the activity that the driver follows to from the given one, within the given waits.
     */
    private Activity next(Activity from) throws Exception {
        return driver.follow(from, Duration.ofSeconds(2), Duration.ofSeconds(30));
    }

    /**
     * This qualifier overrides the class's tall screen with a shorter one for this case only.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theListPagesOnToTheLastPage() throws Exception {
        // 12 news: a first page of 9, a last one of 3
        Activity home = home(StartDriver.dataWith(SAMPLE, "news.json", news -> {
            // Eight copies of the first sample news item are added with ids 5 to 12, on top of the
            // four sample news, which makes 12.
            for (int i = 5; i <= 12; i++) {
                JsonObject item = news.getAsJsonArray().get(0).getAsJsonObject().deepCopy();
                item.addProperty("id", i);
                item.addProperty("newTitle", "Noticia " + i);
                // Example: i = 5 gives "$date:-15d|…", so the copies are older than the sample
                // news and come after them in the list.
                item.addProperty("newPublicDate", "$date:-" + (10 + i) + "d|yyyy-MM-dd'T'HH:mm:ssXXX");
                news.getAsJsonArray().add(item);
            }
        }));
        home.findViewById(R.id.txtWidgetSeeAllNews).performClick();
        Activity list = next(home);
        RecyclerView rows = list.findViewById(R.id.rvNewsItems);
        // The first page holds 9 rows.
        assertEquals(9, rows.getAdapter().getItemCount());
        // Three rounds of scrolling and following is more rounds than there are pages. The count
        // must still be 12 afterwards, which catches a page loaded twice or a request past the
        // last page.
        for (int i = 0; i < 3; i++) {
            rows.scrollBy(0, 5000);
            next(list);
        }
        // each page once, and nothing asked past the last one
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void listDetailShareAndVideo() throws Exception {
        // the user let the app read the files it shares
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = home(SAMPLE);

        home.findViewById(R.id.txtWidgetSeeAllNews).performClick();
        Activity list = next(home);
        assertEquals(NewsActivity.class, list.getClass());
        // The exact list is compared, so both the order (newest first) and the private news are
        // checked.
        assertEquals(List.of("Abre la nueva biblioteca", "Plazo de matrícula", "Torneo de baloncesto",
                "Vídeo de la graduación"), StartDriver.shownTexts(list));

        StartDriver.tap(list, "Torneo de baloncesto");
        Activity detail = next(list);
        assertEquals(NewsDetailActivity.class, detail.getClass());
        assertTrue(StartDriver.shownTexts(detail).contains("Inscripciones abiertas en el pabellón."));
        // Sharing starts an activity outside the app, which the driver collects in driver.outside.
        // The first entry is the chooser.
        detail.findViewById(R.id.icShare).performClick();
        next(detail);
        Intent chooser = driver.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Torneo de baloncesto", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Inscripciones abiertas en el pabellón.", share.getStringExtra(Intent.EXTRA_TEXT).trim());

        // Returning to the list needs no navigation, because the tap goes to the list activity
        // object directly.
        StartDriver.tap(list, "Vídeo de la graduación");
        Activity video = next(list);
        assertEquals(NewsVideoDetailActivity.class, video.getClass());
        assertTrue(StartDriver.shownTexts(video).contains("La ceremonia de graduación, en vídeo."));
        video.findViewById(R.id.fabPlay).performClick();
        // The player is read from the next started activity and is not followed.
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(YoutubeGenericActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("graduacion1", player.getStringExtra("youtubeVideoId"));
    }
}
