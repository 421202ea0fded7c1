/*
 * Runs the app end to end under Robolectric through StartDriver. Before the splash launches, the
 * test starts a fresh process with network, starts a backend from stubs/backend-data and stores a
 * signed-in token. It then takes the first dynamic shortcut's intent and launches StartActivity
 * with it. It walks from the uses list into each use by tapping its text and following to the next
 * activity, and returns by finishing the current one. It ends by sending raw command bytes to a
 * newly created TUIService and checking the exact answers.
 */
package es.seldatro.android.tui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.widget.ImageView;

import com.caltemex.StartDriver;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.start.StartActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import es.seldatro.android.tui.hce.TUIService;
import es.seldatro.android.tui.ui.TuiCardActivity;
import es.seldatro.android.tui.ui.TuiCodeActivity;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The virtual university card from the app-icon shortcut "TUI": the app downloads the student's
 * card from the stand-in's Seldatro server and lists its uses; a one-time code use shows the
 * server's code with its countdown, identification shows the card (renewed at the server), the
 * transport use opens the card's movements from the transport server, and an NFC
 * reader reaches the card emulation service, whose emulator stand-in emulates no card.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiJobTest {

    /**
     * The shorter duration passed to each launch and follow; TIMEOUT is the longer one.
     */
    private static final Duration SETTLE = Duration.ofSeconds(2);
    private static final Duration TIMEOUT = Duration.ofSeconds(30);
    /**
     * The same bytes as seleccionApplet in TUIServiceTest, which the service answers with 90 00
     * when a valid card is stored.
     */
    private static final byte[] SELECT_TUI = {0x00, (byte) 0xA4, 0x04, 0x00, 0x09, 0x58, 0x59, 0x00, (byte) 0xFF, 0x00, (byte) 0xFF, 0x01, 0x00, 0x49};

    /**
     * One driver per test instance; tearDown stops it.
     */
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

    @Test
    public void theShortcutShowsTheCardItsUsesAndCodesAndAReaderGetsNoEmulatedCard() throws Exception {
        driver.startBackend(Paths.get("stubs/backend-data"));
        // The token is saved before launch so the splash starts with a signed-in user.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
        // Read only after the splash has run; the first intent of the first dynamic shortcut is
        // used.
        Intent shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().get(0).getIntents()[0];

        Activity uses = driver.launch(StartActivity.class, shortcut, SETTLE, Duration.ofSeconds(60));
        // The shortcut lands on the condensed use selector, not on StartActivity itself.
        assertEquals(TuiCondensedSelectorActivity.class, uses.getClass());
        List<String> texts = StartDriver.shownTexts(uses);
        assertTrue(texts.toString(), texts.containsAll(List.of("Identificación", "Biblioteca", "Comedor", "Abrir puertas")));

        StartDriver.tap(uses, "Comedor");
        Activity code = driver.follow(uses, SETTLE, TIMEOUT);
        assertEquals(TuiCodeActivity.class, code.getClass());
        assertTrue(StartDriver.shownTexts(code).contains("segundos"));
        assertNotNull(((ImageView) code.findViewById(R.id.imageViewCodeVer)).getDrawable());

        // Finishing the code screen and following from it returns to the uses list for the next
        // tap.
        code.finish();
        uses = driver.follow(code, SETTLE, TIMEOUT);
        StartDriver.tap(uses, "Identificación");
        Activity card = driver.follow(uses, SETTLE, TIMEOUT);
        assertEquals(TuiCardActivity.class, card.getClass());
        assertNotNull(((ImageView) card.findViewById(R.id.imageViewFront)).getDrawable());

        // the transport use: the card's movements, newest first, amounts in euros
        card.finish();
        uses = driver.follow(card, SETTLE, TIMEOUT);
        StartDriver.tap(uses, "Transporte");
        Activity transport = driver.follow(uses, SETTLE, TIMEOUT);
        assertEquals(es.seldatro.android.didtransporte.ui.MainActivity.class, transport.getClass());
        // Only the Pago and Recarga lines are kept, in screen order; the last amount has two
        // spaces before the euro sign.
        assertEquals(List.of("Pago 1,35 €", "Pago 1,20 €", "Recarga 20,00  €"), StartDriver.shownTexts(transport).stream()
                .filter(text -> text.startsWith("Pago") || text.startsWith("Recarga")).toList());

        TUIService service = Robolectric.buildService(TUIService.class).create().get();
        // The select is answered with 90 00.
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, service.processCommandApdu(SELECT_TUI, null));
        // A different command after the select gets 6D 00 from the service.
        assertArrayEquals(new byte[]{0x6D, 0x00}, service.processCommandApdu(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x10}, null));
    }
}
