/*
 * Opens Home on a backend started from the sample data, or a changed copy of it, with the token
 * saved. It then follows each activity a tap opens through driver.follow. With hasTwinpush set to
 * false, it checks the user list and its ordering, a notice it must not show, the details, and the
 * commercial list reached after accepting promotions. In the TwinPush case, a teacher's message is
 * posted to the backend before the list opens, and it must come first in the inbox.
 */
package com.caltemex.features.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.twinpush.activities.UserInboxDetailActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
 * Notifications: the user's list and the commercial ("exclusive for you") list from the backend
 * and their details, for a university without TwinPush; with TwinPush, the list is the user's inbox
 * on the TwinPush service (a teacher's message among them) and an entry opens the inbox detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NotificationsJobTest {

    private static final Path SAMPLE = Paths.get("stubs/backend-data");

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

    private Activity home(Path data) throws Exception {
        driver.startBackend(data);
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        return driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    private Activity next(Activity from) throws Exception {
        return driver.follow(from, Duration.ofSeconds(2), Duration.ofSeconds(30));
    }

    @Test
    public void userAndCommercialListsAndDetails() throws Exception {
        // This form of dataWith sets hasTwinpush to false in app_info/upsa.json.
        Activity home = home(StartDriver.dataWith(SAMPLE, "app_info/upsa.json", "hasTwinpush", new JsonPrimitive(false)));

        StartDriver.tap(home, "Avisos");
        Activity list = next(home);
        assertEquals(NotificationsActivity.class, list.getClass());
        List<String> texts = StartDriver.shownTexts(list);
        // "Nueva noticia" must be listed before "Bienvenida". If "Bienvenida" were missing, its
        // index would be -1 and the check would fail.
        assertTrue(texts.toString(), texts.indexOf("Nueva noticia") >= 0 && texts.indexOf("Nueva noticia") < texts.indexOf("Bienvenida"));
        assertTrue("a notice for teachers", !texts.contains("Claustro"));
        StartDriver.tap(list, "Nueva noticia");
        Activity detail = next(list);
        assertEquals(NotificationDetailActivity.class, detail.getClass());
        assertTrue(StartDriver.shownTexts(detail).contains("Consulta el plazo de matrícula."));

        // The widget's "see all" opens the promotions list.
        home.findViewById(R.id.txtWidgetSeeAll).performClick();
        Activity promotions = next(home);
        // the exclusive messages need the promotions disclaimer, which a shop's promotion asks for
        StartDriver.tap(promotions, "Portátiles para estudiantes");
        Activity shop = next(promotions);
        StartDriver.tap(shop, "Aceptar promociones");
        // Closing the shop after accepting returns to the promotions list, whose menu item opens
        // the exclusive list.
        next(shop);
        shop.finish();
        shadowOf(promotions).clickMenuItem(R.id.menu_promos_ex);
        Activity exclusive = next(promotions);
        assertEquals(NotificationsActivity.class, exclusive.getClass());
        assertTrue(StartDriver.shownTexts(exclusive).containsAll(List.of("Exclusivo para ti", "Oferta de bienvenida", "Cuenta joven")));
        StartDriver.tap(exclusive, "Cuenta joven");
        Activity commercial = next(exclusive);
        assertEquals(NotificationDetailActivity.class, commercial.getClass());
        assertTrue(StartDriver.shownTexts(commercial).contains("Sin comisiones para estudiantes."));
    }

    @Test
    public void aNotificationWithoutADateIsListedAndOpens() throws Exception {
        Path data = StartDriver.dataWith(SAMPLE, "app_info/upsa.json", "hasTwinpush", new JsonPrimitive(false));
        // The second dataWith starts from the copy made by the first, so hasTwinpush stays false.
        Activity home = home(StartDriver.dataWith(data, "notifications.json",
                list -> list.getAsJsonArray().get(0).getAsJsonObject().remove("date")));

        StartDriver.tap(home, "Avisos");
        Activity list = next(home);
        StartDriver.tap(list, "Bienvenida");
        Activity detail = next(list);
        assertEquals(NotificationDetailActivity.class, detail.getClass());
        assertTrue(StartDriver.shownTexts(detail).contains("Ya puedes usar la app del campus."));
    }

    @Test
    public void withTwinPushTheListIsTheInboxTheServiceKeepsForTheUser() throws Exception {
        // The sample data is used unchanged here, and it lists the inbox from TwinPush.
        Activity home = home(SAMPLE);
        // a teacher sends a message to her group A (message diffusion), where the student is
        JsonObject groups = new JsonObject();
        groups.addProperty("name", "Matemáticas I");
        groups.add("values", JsonParser.parseString("[\"A\"]"));
        JsonObject message = new JsonObject();
        message.addProperty("title", "Examen");
        message.addProperty("alert", "El examen se adelanta al lunes.");
        // target_property names the group "Matemáticas I" and the value "A" as the message's
        // recipients.
        message.add("target_property", groups);
        JsonObject send = new JsonObject();
        // The message is sent with the teacher's access token, got from a sign-in against the
        // backend.
        send.addProperty("accessToken", driver.signIn("profesora", "profe123"));
        send.add("notification", message);
        // The message is posted after Home is open and before "Avisos" is tapped, so the inbox
        // must load it when the list opens.
        driver.post("/api/v7_1/notifications/create", send);

        StartDriver.tap(home, "Avisos");
        Activity inbox = next(home);
        List<String> texts = StartDriver.shownTexts(inbox);
        // The new message must be listed before "Nueva noticia".
        assertTrue(texts.toString(), texts.indexOf("Examen") >= 0 && texts.indexOf("Examen") < texts.indexOf("Nueva noticia"));
        StartDriver.tap(inbox, "Examen");
        Activity detail = next(inbox);
        assertEquals(UserInboxDetailActivity.class, detail.getClass());
        assertTrue(StartDriver.shownTexts(detail).contains("El examen se adelanta al lunes."));
    }
}
