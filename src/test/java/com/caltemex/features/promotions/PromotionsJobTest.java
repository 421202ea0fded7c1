/*
 * Before each test, signs the sample student in and saves the backend token in the encrypted
 * prefs, so the splash launch reaches Home directly. The test then walks from Home to the
 * promotions list, the super promotion's detail and a shop promotion, and checks the shown texts
 * at each step. Afterwards it confirms the two side effects, the subscription and the disclaimer
 * acceptance, by asking the backend with the same token.
 */
package com.caltemex.features.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Promotions from Home: the widget's "see all" opens the current promotions (highlighted carousel,
 * categories, list) with the super promotion on top; the super promotion opens its detail, where
 * the user subscribes; a shop's promotion asks first for the promotions disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PromotionsJobTest {

    private final StartDriver driver = new StartDriver();
    /**
     * Set in setUp and reused by the test to query the backend as the signed-in user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        token = driver.signIn("alumno", "alumno123");
        AppCrueCryptedPrefs.getInstance().saveBackendToken(token);
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /**
     * Follows from the given activity to whatever it leads to, with the same 2 s and 30 s pair for
     * every step of the test.
     */
    private Activity next(Activity from) throws Exception {
        return driver.follow(from, Duration.ofSeconds(2), Duration.ofSeconds(30));
    }

    @Test
    public void listSuperPromoSubscribeAndDisclaimer() throws Exception {
        Activity home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));

        home.findViewById(R.id.txtWidgetSeeAll).performClick();
        Activity promotions = next(home);
        assertEquals(PromotionsActivity.class, promotions.getClass());
        List<String> texts = StartDriver.shownTexts(promotions);
        assertTrue(texts.toString(), texts.containsAll(List.of("Menú del día -20%", "Restauración", "Tecnología",
                "Portátiles para estudiantes")));
        // The list must leave out this promotion, which the assertion message marks as already
        // over.
        assertFalse("a promotion already over", texts.contains("Café gratis"));
        // The super promotion shows as a dialog fragment tagged "SuperPromoDialog" on top of the
        // list, not only as a list row.
        assertNotNull(((PromotionsActivity) promotions).getSupportFragmentManager().findFragmentByTag("SuperPromoDialog"));

        StartDriver.tap(promotions, "Menú del día -20%");
        Activity superPromo = next(promotions);
        assertEquals(PromotionDetailActivity.class, superPromo.getClass());
        assertTrue(StartDriver.shownTexts(superPromo).contains("Descuento en la cafetería del campus."));
        StartDriver.tap(superPromo, "Me interesa");
        next(superPromo);
        // The response for promotion 1 must carry subscribed true on its first button, showing
        // that the tap on "Me interesa" reached the backend.
        JsonObject stored = driver.post("/api/v7_5/promotions/1?accessToken=" + token, new JsonObject());
        assertTrue(stored.getAsJsonArray("buttons").get(0).getAsJsonObject().get("subscribed").getAsBoolean());

        // The tap goes to the promotions activity again, which is still under the detail screen
        // opened before.
        StartDriver.tap(promotions, "Portátiles para estudiantes");
        Activity shop = next(promotions);
        assertTrue(StartDriver.shownTexts(shop).contains("Para ver las ventajas compartimos tu correo con los comercios."));
        StartDriver.tap(shop, "Aceptar promociones");
        next(shop);
        // The texts are read from the shop activity again after accepting, so the offer button is
        // expected on that same screen.
        List<String> shopTexts = StartDriver.shownTexts(shop);
        assertTrue(shopTexts.contains("Ver oferta"));
        assertFalse("a button the promotion hasn't", shopTexts.contains("Más información"));
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", token);
        boolean accepted = false;
        // user_info lists the user's disclaimers. The loop keeps the accepted flag of the
        // PROMOTION_PRIVACY entry, and if no entry has that type, accepted stays false and the
        // assertion fails.
        for (JsonElement disclaimer : driver.post("/api/v7_6/user_info", body).getAsJsonArray("disclaimers")) {
            if ("PROMOTION_PRIVACY".equals(disclaimer.getAsJsonObject().get("type").getAsString())) {
                accepted = disclaimer.getAsJsonObject().get("accepted").getAsBoolean();
            }
        }
        assertTrue("the promotions disclaimer accepted at the backend", accepted);
    }
}
