/*
 * Hands pushes straight to the app's messaging service wrappers and reads the notification posted
 * to Robolectric's NotificationManager shadow. A tap is simulated by relaunching StartActivity
 * with the notification's saved intent. Before each test, newProcess and connectNetwork run; each
 * test then starts the driver's backend on a data folder, saves a signed-in token and runs the
 * splash screen, so the push reaches a signed-in app. Two tests use the sample data as is. The
 * third turns hasTwinpush off in the app info and covers the Firebase path and the Huawei path.
 */
package com.caltemex.utils.pushes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.caltemex.StartDriver;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationGeneralActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.start.StartActivity;
import com.caltemex.utils.pushes.twinpush.NotificationIntentServiceWrapper;
import com.caltemex.utils.pushes.twinpush.TpHmsMessageServiceWrapper;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonPrimitive;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push the system hands to the app's messaging services becomes a notification; tapping it
 * starts the app, which opens the screen of the push's target. With TwinPush (the sample
 * university) the TwinPush wrappers handle it; without, the app's own Firebase and Huawei services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PushJobTest {

    /**
     * A relative path, resolved from the working directory the tests run in; the third test also
     * passes it to dataWith together with a changed hasTwinpush field.
     */
    private static final Path SAMPLE = Paths.get("stubs/backend-data");

    private final StartDriver driver = new StartDriver();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any backend start, so each test begins from the state
        // newProcess sets up and with the network connected.
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private void signedIn(Path data) throws Exception {
        driver.startBackend(data);
        // The token is saved before the splash screen launches, so the app starts with a session
        // already stored.
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    private static Notification shown() {
        // Idling the main looper first lets notification work posted there finish before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Only the newest notification is returned. cancelAll then empties the manager, so the
        // next call sees only later notifications. An empty list throws an
        // IndexOutOfBoundsException here.
        Notification last = notifications.get(notifications.size() - 1);
        manager.cancelAll();
        return last;
    }

    /** The user taps the notification: its intent starts the app as the system would. */
    private Activity tap(Notification notification) throws Exception {
        // The content intent is a PendingIntent. Its saved intent must target StartActivity and is
        // then replayed through the driver, as the system would do on a tap.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return driver.launch(StartActivity.class, intent, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing extra into the text null, so an absent title or text
        // fails an assertion with a readable value rather than a NullPointerException.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void twinPushPushOpensItsTarget() throws Exception {
        signedIn(SAMPLE);
        Bundle data = new Bundle();
        // The gcm.n keys form the notification part that RemoteMessage reads, and gcm.n.e set to 1
        // marks that part as present. target and target_id name the screen to open, here event 2.
        data.putString("google.message_id", "90");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Concierto");
        data.putString("gcm.n.body", "El coro canta el lunes.");
        data.putString("target", "event");
        data.putString("target_id", "2");
        // create() runs the service's onCreate before the push is handed in, as the system does.
        Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        Notification notification = shown();
        assertEquals("Concierto", title(notification));
        assertEquals("El coro canta el lunes.", text(notification));
        Activity screen = tap(notification);
        assertEquals(EventsDetailActivity.class, screen.getClass());
        // The expected text is the event's own title from the backend, not the push text, which
        // shows that target_id 2 was followed.
        assertTrue(StartDriver.shownTexts(screen).contains("Concierto del coro"));
    }

    @Test
    public void aPushToThePrivateNewsOpensTheNewsList() throws Exception {
        signedIn(SAMPLE);
        Bundle data = new Bundle();
        data.putString("google.message_id", "93");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Noticias");
        data.putString("gcm.n.body", "Hay noticias nuevas.");
        // This target has no target_id, so the opened list is recognised by a news title from the
        // sample data.
        data.putString("target", "news_list_private");
        Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        Activity screen = tap(shown());
        assertTrue(StartDriver.shownTexts(screen).toString(),
                StartDriver.shownTexts(screen).contains("Torneo de baloncesto"));
    }

    @Test
    public void withoutTwinPushTheAppsOwnServicesShowAndOpenThePush() throws Exception {
        // Only the hasTwinpush field of the app info changes; everything else comes from the
        // sample data.
        signedIn(StartDriver.dataWith(SAMPLE, "app_info/upsa.json", "hasTwinpush", new JsonPrimitive(false)));

        // Firebase: a promotion; its text is the notification part's body, its title the data's
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Descuento en la cafetería.");
        data.putString("message_id", "91");
        data.putString("title", "Nueva ventaja");
        // alert is also present, but the assertions below expect the title key as the notification
        // title and the notification part's body as its text.
        data.putString("alert", "Menú del día");
        data.putString("target", "promotion");
        data.putString("target_id", "1");
        Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        Notification promotion = shown();
        assertEquals("Nueva ventaja", title(promotion));
        assertEquals("Descuento en la cafetería.", text(promotion));
        // The promotion push must also set the pending-promotions flag in the encrypted
        // preferences, and that flag is checked before the tap.
        assertTrue(AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_PROMOS));
        Activity screen = tap(promotion);
        assertEquals(PromotionDetailActivity.class, screen.getClass());
        assertTrue(StartDriver.shownTexts(screen).contains("Descuento en la cafetería del campus."));

        // Firebase: an offer sent by its type alone goes to the promotions' channel
        Bundle offer = new Bundle();
        offer.putString("gcm.n.e", "1");
        offer.putString("gcm.n.body", "Dos por uno en el cine.");
        offer.putString("message_id", "94");
        offer.putString("title", "Ventaja");
        // No target is given, so the object type alone has to pick the channel.
        offer.putString("object_type", "commercial_message");
        Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get()
                .onMessageReceived(new RemoteMessage(offer));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The channel is looked up by the id on the posted notification and recognised by its
        // description, so the id itself is never asserted.
        assertEquals("Promociones", manager.getNotificationChannel(shown().getChannelId()).getDescription());

        // Huawei: a general message, shown on its own screen
        Robolectric.buildService(TpHmsMessageServiceWrapper.class).create().get().onMessageReceived(
                new com.huawei.hms.push.RemoteMessage("92",
                        Map.of("message_id", "92", "target", "general", "title", "Cierre del campus",
                                "alert", "El campus cierra el viernes."),
                        new com.huawei.hms.push.RemoteMessage.Notification("Cierre del campus", "El campus cierra el viernes.")));
        // The Huawei service posts through the same notification manager, so shown reads its
        // notification the same way as the Firebase ones.
        Notification general = shown();
        assertEquals("Cierre del campus", title(general));
        Activity generalScreen = tap(general);
        assertEquals(NotificationGeneralActivity.class, generalScreen.getClass());
        // The general screen must show the alert text that the push data carried.
        assertTrue(StartDriver.shownTexts(generalScreen).toString(),
                StartDriver.shownTexts(generalScreen).contains("El campus cierra el viernes."));
    }
}
