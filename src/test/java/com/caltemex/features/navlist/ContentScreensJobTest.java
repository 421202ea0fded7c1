package com.caltemex.features.navlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.navtext.fragments.adapter.NavTextAdapter;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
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
 * The content screens from Home (content_info documents): a navigable list with a nested level and
 * a page, tabbed texts and a simple text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensJobTest {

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
    public void navListNavTextAndSimpleTextShowTheirContent() throws Exception {
        Activity list = tap(home, "Secretaría");
        assertEquals(NavListActivity.class, list.getClass());
        assertTrue(StartDriver.shownTexts(list).containsAll(List.of("Trámites", "Solicitudes y certificados", "Horario de atención")));
        tap(list, "Trámites");
        assertTrue(StartDriver.shownTexts(list).containsAll(List.of("Certificado académico", "Cambio de grupo")));
        Activity page = tap(list, "Certificado académico");
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/static/welcome.html"));

        Activity texts = tap(home, "Normativa");
        assertEquals(NavTextActivity.class, texts.getClass());
        assertTrue(StartDriver.shownTexts(texts).containsAll(List.of("EVALUACIÓN", "PERMANENCIA", "Evaluación continua y examen final.")));
        // the tab pages in the second text (the pager scrolls to it on a device's frames)
        tap(texts, "PERMANENCIA");
        ViewPager pager = texts.findViewById(R.id.navTextViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Seis convocatorias por asignatura.", ((TextView) ((NavTextAdapter) pager.getAdapter()).getItem(1)
                .requireView().findViewById(R.id.textContentFragment)).getText().toString().trim());

        Activity text = tap(home, "Bienvenida");
        assertEquals(SimpleTextActivity.class, text.getClass());
        assertTrue(StartDriver.shownTexts(text).contains("Bienvenido a la Universidad de Ejemplo."));
    }
}
