package com.caltemex.features.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Social networks from Home (content_info "redes"): a network's page in the web view, the Twitter
 * timeline (Twitter can't be reached: its empty state) and the YouTube channel, which without the
 * YouTube app opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobTest {

    private final StartDriver driver = new StartDriver();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity tap(Activity screen, String text) throws Exception {
        StartDriver.tap(screen, text);
        return driver.follow(screen, Duration.ofSeconds(1), Duration.ofSeconds(30));
    }

    @Test
    public void socialNetworksOpenTheirPagesTimelineAndChannel() throws Exception {
        Activity social = tap(home, "Redes sociales");
        assertEquals(SocialActivity.class, social.getClass());
        assertTrue(StartDriver.shownTexts(social).containsAll(List.of("Facebook", "Instagram", "YouTube", "Twitter")));

        Activity page = tap(social, "Facebook");
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/static/welcome.html"));

        tap(social, "YouTube");
        Intent channel = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("http://www.youtube.com/user/campusejemplo", channel.getDataString());

        tap(social, "Twitter");
        assertEquals(View.VISIBLE, social.findViewById(R.id.lyNoData).getVisibility());
    }
}
