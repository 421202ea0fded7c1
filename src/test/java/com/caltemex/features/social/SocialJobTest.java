package com.caltemex.features.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.social.mvvm.activities.YoutubePlayerActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Social networks from Home (content_info "redes"): a network's page in the web view, the YouTube
 * channel (in the browser without the YouTube app; with it, the channel's videos from the YouTube
 * Data API, page after page, and a video's screen) and the Twitter timeline (its tweets).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void socialNetworksOpenTheirPagesChannelAndTimeline() throws Exception {
        Activity social = Taps.tap(driver, Taps.home(driver, "alumno", "alumno123"), "Redes sociales");
        assertEquals(SocialActivity.class, social.getClass());
        assertTrue(StartDriver.shownTexts(social).containsAll(List.of("Facebook", "Instagram", "YouTube", "Twitter")));

        Activity page = Taps.tap(driver, social, "Facebook");
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(shadowOf((WebView) Taps.id(page, "webView")).getLastLoadedUrl().endsWith("/static/welcome.html"));
        page.finish();
        social = Taps.settle(driver, page);

        Taps.tap(driver, social, "YouTube");
        Intent channel = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("http://www.youtube.com/user/campusejemplo", channel.getDataString());

        PackageInfo youtubeApp = new PackageInfo();
        youtubeApp.packageName = "com.google.android.youtube";
        shadowOf(social.getPackageManager()).installPackage(youtubeApp);
        Taps.tap(driver, social, "YouTube");
        // ten videos a page: the list asks for the rest as it shows the first page
        RecyclerView videos = Taps.id(social, "youtubeList");
        assertEquals(11, videos.getAdapter().getItemCount());
        // the device is turned while the videos are shown
        social = driver.recreate(social);
        assertEquals(11, ((RecyclerView) Taps.id(social, "youtubeList")).getAdapter().getItemCount());
        Activity player = Taps.tap(driver, social, "Bienvenida al curso");
        assertEquals(YoutubePlayerActivity.class, player.getClass());
        assertTrue(StartDriver.shownTexts(player).containsAll(List.of("Bienvenida al curso", "1.2k suscriptores", "11 vídeos")));

        player.finish();
        social = Taps.settle(driver, player);
        social.onBackPressed();
        Taps.tap(driver, social, "Twitter");
        assertTrue(StartDriver.shownTexts(social).containsAll(List.of("Abierto el plazo de matrícula de los cursos de verano.",
                "La biblioteca amplía su horario en época de exámenes.", "Bienvenidos al nuevo curso en el campus.")));
        // the device is turned while the timeline is shown
        social = driver.recreate(social);
        assertTrue(StartDriver.shownTexts(social).toString(), StartDriver.shownTexts(social).contains("Abierto el plazo de matrícula de los cursos de verano."));
    }
}
