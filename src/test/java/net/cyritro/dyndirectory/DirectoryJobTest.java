package net.cyritro.dyndirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.utils.global.DynamicSplits;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirContactDetailActivity;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The directory from Home: its widget installs the dynDirectory split and opens the search, a
 * search lists the matching contacts of the private directory, a contact opens its detail (its
 * filiation's data, its phones that call through the dialer) and the link among them opens the
 * web view. Then the search's rules: a query under three letters is refused, no match shows the
 * not-found panel, results come in pages of 12, a search the server doesn't answer shows the
 * no-connection panel and its retry; the widget of the public directory finds only public
 * contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DirectoryJobTest {

    private static final Path SAMPLE = Paths.get("stubs/backend-data");

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        DynamicSplits.installAppPackage(RuntimeEnvironment.getApplication());
        newDirectory();
    }

    /** The directory as a new process has it: not configured yet, no graph, no repository. */
    private static void newDirectory() throws Exception {
        for (Class<?> type : new Class<?>[]{Directory.class, DirRepository.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private static Activity search(StartDriver driver, Activity screen, String query) throws Exception {
        ((SearchView) screen.findViewById(R.id.searchView)).setQuery(query, true);
        return Taps.settle(driver, screen);
    }

    private Activity directoryOf(Path data) throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(data);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(2), Duration.ofSeconds(60));
        StartDriver.tap(home, "Directorio");
        // Play Core installs the split; the app looks for it once a second
        return driver.follow(home, Duration.ofSeconds(3), Duration.ofSeconds(30));
    }

    @Test
    public void searchContactDetailAndWebView() throws Exception {
        Activity directory = directoryOf(SAMPLE);
        assertEquals(DirSearchActivity.class, directory.getClass());

        directory = search(driver, directory, "profesora");
        RecyclerView contacts = directory.findViewById(R.id.rvContacts);
        assertEquals(1, contacts.getAdapter().getItemCount());
        List<String> shown = StartDriver.shownTexts(directory);
        assertTrue(shown.toString(), shown.containsAll(List.of("Pilar Profesora", "Profesora titular")));

        Activity detail = Taps.tap(driver, directory, "Pilar Profesora");
        assertEquals(DirContactDetailActivity.class, detail.getClass());
        shown = StartDriver.shownTexts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("Pilar Profesora", "Profesora titular",
                "Departamento de Matemáticas", "matematicas@campus.example", "Edificio de Ciencias", "Página personal")));
        // the phones open on a tap; a number calls through the dialer
        Taps.tap(driver, detail, detail.getString(R.string.dir_phones));
        Taps.tap(driver, detail, "+34900000010");
        assertEquals(Intent.ACTION_DIAL, driver.outside.get(0).getAction());
        assertEquals("tel:+34900000010", driver.outside.get(0).getDataString());
        // and so does the filiation's phone
        Taps.tap(driver, detail, Taps.text(detail, "+34900000011"));
        assertEquals("tel:+34900000011", driver.outside.get(1).getDataString());

        TextView link = Taps.text(detail, "Página personal");
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Activity web = Taps.settle(driver, detail);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("urlKey").endsWith("/static/welcome.html"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void shortQueriesAreRefusedNoMatchShowsNotFoundResultsPageBy12AndAFailedSearchIsRetried() throws Exception {
        // 13 more contacts, only in the private directory
        Path data = StartDriver.dataWith(SAMPLE, "directory.json", contacts -> {
            for (int i = 1; i <= 13; i++) {
                JsonObject contact = contacts.getAsJsonArray().get(2).getAsJsonObject().deepCopy();
                contact.addProperty("uid", "contacto" + i);
                contact.addProperty("cn", "Contacto " + i);
                contacts.getAsJsonArray().add(contact);
            }
        });
        Activity directory = directoryOf(data);
        RecyclerView contacts = directory.findViewById(R.id.rvContacts);
        Toolbar toolbar = directory.findViewById(R.id.tbDirectory);

        search(driver, directory, "co");
        assertEquals(directory.getString(com.caltemex.R.string.DIRECTORY_HELP), ShadowToast.getTextOfLatestToast());
        assertEquals(0, contacts.getAdapter().getItemCount());

        search(driver, directory, "nadie");
        assertTrue(StartDriver.shownTexts(directory).contains(directory.getString(com.caltemex.R.string.dir_not_found_title)));

        search(driver, directory, "contacto");
        assertEquals(12, contacts.getAdapter().getItemCount());
        assertEquals("12 de 13", toolbar.getSubtitle().toString());
        contacts.scrollBy(0, 5000);
        Taps.settle(driver, directory);
        assertEquals(13, contacts.getAdapter().getItemCount());
        assertEquals("13 de 13", toolbar.getSubtitle().toString());

        // the server can't be reached: the no-connection panel, whose retry searches again
        driver.stopBackend();
        search(driver, directory, "profesora");
        assertTrue(StartDriver.shownTexts(directory).contains(directory.getString(com.caltemex.R.string.NO_INTERNET_TITLE)));
        driver.startBackend(data);
        // the session the restarted server knows
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        Taps.tap(driver, directory, directory.getString(com.caltemex.R.string.dir_tap_to_retry));
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertTrue(StartDriver.shownTexts(directory).contains("Pilar Profesora"));
    }

    @Test
    public void theWidgetOfThePublicDirectorySearchesOnlyPublicContacts() throws Exception {
        Activity directory = directoryOf(StartDriver.dataWith(SAMPLE, "home_info.json", home -> {
            for (JsonElement widget : home.getAsJsonObject().getAsJsonObject("widgets").getAsJsonArray("sortables")) {
                if (widget.getAsJsonObject().get("id").getAsInt() == 18) {
                    widget.getAsJsonObject().addProperty("keyName", "public_directory");
                }
            }
        }));
        // Ana Alumna is in the private directory only
        search(driver, directory, "alumna");
        assertTrue(StartDriver.shownTexts(directory).contains(directory.getString(com.caltemex.R.string.dir_not_found_title)));
        search(driver, directory, "secretaria");
        assertEquals(1, ((RecyclerView) directory.findViewById(R.id.rvContacts)).getAdapter().getItemCount());
        assertTrue(StartDriver.shownTexts(directory).contains("Rosa Secretaría"));
    }
}
