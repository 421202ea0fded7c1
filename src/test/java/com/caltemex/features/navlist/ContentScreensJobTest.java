/*
 * Signs in, then opens three content screens from Home one after another. The first is a navigable
 * list: a nested level, then a page in the web view. The second is a tabbed text, where the second
 * tab is reached through its tab. The third is a simple text. Each check reads the texts shown, or
 * a view looked up by its id.
 */
package com.caltemex.features.navlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.navtext.fragments.adapter.NavTextAdapter;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The content screens from Home (content_info documents): a navigable list with a nested level and
 * a page, tabbed texts and a simple text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void navListNavTextAndSimpleTextShowTheirContent() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity list = Taps.tap(driver, home, "Secretaría");
        assertEquals(NavListActivity.class, list.getClass());
        assertTrue(StartDriver.shownTexts(list).containsAll(List.of("Trámites", "Solicitudes y certificados", "Horario de atención")));
        // The nested level opens inside the same list activity, so the result is not used and the
        // same list is read again.
        Taps.tap(driver, list, "Trámites");
        assertTrue(StartDriver.shownTexts(list).containsAll(List.of("Certificado académico", "Cambio de grupo")));
        Activity page = Taps.tap(driver, list, "Certificado académico");
        assertEquals(WebViewActivity.class, page.getClass());
        // The page's URL is checked through its ending, whatever host comes before it.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/static/welcome.html"));

        // Home is tapped again after the list and the page were opened, so it stays usable as the
        // starting point.
        Activity texts = Taps.tap(driver, home, "Normativa");
        assertEquals(NavTextActivity.class, texts.getClass());
        assertTrue(StartDriver.shownTexts(texts).containsAll(List.of("EVALUACIÓN", "PERMANENCIA", "Evaluación continua y examen final.")));
        // the tab (a tab takes taps without a click listener) pages in the second text
        ((View) Taps.text(texts, "PERMANENCIA").getParent()).performClick();
        Taps.settle(driver, texts);
        ViewPager pager = texts.findViewById(R.id.navTextViewPager);
        // The pager being at index 1 shows that the tab click paged in the second text.
        assertEquals(1, pager.getCurrentItem());
        // The second page's text is read from the adapter's fragment at index 1 and trimmed,
        // because the shown text may carry surrounding whitespace.
        assertEquals("Seis convocatorias por asignatura.", ((TextView) ((NavTextAdapter) pager.getAdapter()).getItem(1)
                .requireView().findViewById(R.id.textContentFragment)).getText().toString().trim());

        Activity text = Taps.tap(driver, home, "Bienvenida");
        assertEquals(SimpleTextActivity.class, text.getClass());
        assertTrue(StartDriver.shownTexts(text).contains("Bienvenido a la Universidad de Ejemplo."));
    }
}
