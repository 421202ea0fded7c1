/*
 * Takes the pending push notification stored in the database, which is either a Firebase or a
 * Twinpush notification, and turns its target type into navigation requests on a caller-supplied
 * NotificationNavigationInterface. checkNotification needs a stored login token before it does
 * anything. It then logs one analytics event and hands off to the Firebase or Twinpush handler,
 * and each handler reads the same pending record again. openNotification copies either kind into a
 * NotificationContents. It then tries bus events first, list screens second and detail screens
 * last. Most list and detail routes first clear the matching database cache.
 */
package com.caltemex.utils.notifications;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.db.DatabaseManager;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationGeneralActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.StringUtils;

import static com.caltemex.AppCrueApplication.getAppInstance;

/**
 * Util class for notification Managing
 */
public class NotificationUtils {

    /**
     * Log Info
     */
    public static final String TAG = "NotificationUtils";
    public static final String LOG_TEXT = "checkTwinpushNotification";

    /**
     * Singleton object
     */
    private static NotificationUtils instance;

    /**
     * Single point of entry for NotificationUtils
     *
     * @return Singleton NotificationUtils instance
     */
    public static NotificationUtils getInstance() {
        // Created lazily on the first call. The class has no instance fields, so all behaviour
        // comes from the database record and the interface passed in.
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    /**
     * Check for Valid firebase or Twinpush Notification.
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     */
    public void checkNotification(NotificationNavigationInterface notificationNavigationInterface) {

        // Check if there is no logged user
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            // Without a stored token the method returns at once, so no analytics event is logged
            // and no screen is opened. The pending record stays in the database untouched.
            AppLog.w(TAG, "checkNotification: INTENTO DE MOSTRAR NOTIFICACION CON DESTINO -SIN TOKEN-");
            return;
        }

        // Get notification
        DatabaseManager.PendingNotificationDataObject notification = getAppInstance().getDBManager().getPendingNotification();
        // A null pending record means there is nothing to open, and the method ends silently.
        if (notification != null) {

            // Get pending notification info
            NotifPendingInfo notifPendingInfo = notification.getNotifPendingInfo();

            // Check notification type to decide what to show
            if (notifPendingInfo != null) {

                // Show Firebase notification
                if (notifPendingInfo.getFirebaseNotification() != null) {
                    // Analytics are logged before navigation. A Firebase notification wins when
                    // both kinds are present, and the Twinpush one is looked at only when the
                    // Firebase field is null.
                    logNotifAnalytics();
                    // The handler takes only the interface and reads the pending record from the
                    // database again itself.
                    checkFirebaseNotification(notificationNavigationInterface);
                }
                // Show Twinpush Notification
                else {
                    if (notifPendingInfo.getTwinpushNotification() != null) {
                        logNotifAnalytics();
                        checkTwinpushNotification(notificationNavigationInterface);
                    }
                }
            }
        }
    }

    /**
     * Specific action for checkingFirebase Notifications
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     */
    public void checkFirebaseNotification(NotificationNavigationInterface notificationNavigationInterface) {
        // Public entry point that reads the pending record on its own, so it also works when
        // called directly. Any null along the chain ends the method without logging.
        DatabaseManager.PendingNotificationDataObject pendingNotification = getAppInstance().getDBManager().getPendingNotification();
        if (pendingNotification != null) {

            NotifPendingInfo notifPendingInfo = pendingNotification.getNotifPendingInfo();

            if (notifPendingInfo != null) {

                FirebaseNotification firebaseNotification = notifPendingInfo.getFirebaseNotification();

                // Check for valid firebase notification
                if (firebaseNotification != null) {
                    // Unlike the Twinpush path, this goes straight to routing. There is no second
                    // token check and no onTwinpushNotifOpen callback.
                    openNotification(notificationNavigationInterface, firebaseNotification);
                }
            }
        }
    }

    /**
     * Specific action for checking Twinpush Notifications
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     */
    public void checkTwinpushNotification(NotificationNavigationInterface notificationNavigationInterface) {

        DatabaseManager.PendingNotificationDataObject pendingNotification = getAppInstance().getDBManager().getPendingNotification();
        // When the record or its info object is null, the else branch below logs an error instead.
        if (pendingNotification != null && pendingNotification.getNotifPendingInfo() != null) {

            PushNotification pendingTwinpushNotification = pendingNotification.getNotifPendingInfo().getTwinpushNotification();

            // The info object holds no Twinpush notification, so nothing is reported to the
            // interface and nothing is opened.
            if (pendingTwinpushNotification == null) {
                AppLog.e(TAG, "checkTwinpushNotification: Twinpush notification IS NULL!!!!");
                return;
            }

            // Notify that we are showed notification
            notificationNavigationInterface.onTwinpushNotifOpen(pendingNotification.getNotifPendingInfo().getTwinpushNotification());

            // Check if is rich notification
            if (pendingTwinpushNotification.isRichNotification() && pendingTwinpushNotification.getRichURL() != null) {

                // A rich notification with a URL skips target-type routing entirely. It opens an
                // external webview whose BaseItem carries only that URL, and it does not check the
                // token.
                BaseItem item = new BaseItem();
                item.setUrl(pendingTwinpushNotification.getRichURL());
                notificationNavigationInterface.onGoToDestiny("webviewExternal", item);


            } else {
                // Decide where to open the notification
                if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
                    // The token is checked again here, so a notification that is not rich opens
                    // only while a token is stored.
                    openNotification(notificationNavigationInterface, pendingTwinpushNotification);
                }
            }
        } else {
            // Reached when either the pending record or its info object is null.
            AppLog.e(TAG, "checkTwinpushNotification: Pending notification Info object IS NULL!!! ");
        }
    }

    /**
     * Open the notification with the correct screen
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     * @param notification                    Object instance of notification
     */
    private void openNotification(NotificationNavigationInterface notificationNavigationInterface, final Object notification) {

        // fillData fills the fields only for FirebaseNotification or PushNotification. Any other
        // object keeps the empty-string defaults, so targetType is "" and no switch case matches
        // it. routeToScreen then returns early because targetId is empty.
        NotificationContents notificationContents = new NotificationContents();
        notificationContents.fillData(notification);

        Bundle extras = new Bundle();
        extras.putString("message_id", notificationContents.messageId);
        // The key is the source name and the value is the target type. For example, a Firebase
        // notification targeting "event" stores "firebase_notification" mapped to "event", while a
        // Twinpush one stores "notification" mapped to "event".
        extras.putString(notificationContents.source, notificationContents.targetType);

        // targetType is null when the Firebase target type or the Twinpush "target" property is
        // missing. It must be handled before the string switches below, because switching on a
        // null String throws NullPointerException.
        if (notificationContents.targetType == null) {
            // Open notifications activity if there is no target type
            extras.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
            extras.putParcelable("notifications", null);
            // With no target, the general notifications list opens, and true is passed as
            // destroyCurrent.
            notificationNavigationInterface.onGotoScreen(NotificationsActivity.class, extras, true);
            return;
        }

        // Here go logic for App Navigation
        if (!routePostEvent(notificationNavigationInterface, notificationContents)) {

            // If not match any, del routePostEvent, open the correct list screen
            if (!routeListScreen(notificationNavigationInterface, notificationContents, notification, extras)) {

                // If not match any, del routeListScreen, open the correct detail screen by target type
                routeToScreen(notificationNavigationInterface, notificationContents, extras);
            }
        }

    }

    /**
     * Open the correct detail screen by target type
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     * @param notificationContents            NotificationContents instance
     * @param extras                          Bundle
     */
    private void routeToScreen(NotificationNavigationInterface notificationNavigationInterface, NotificationContents notificationContents, Bundle extras) {
        // Every detail screen needs an id. A null or empty id only logs a warning.
        if (StringUtils.isEmptyOrNull(notificationContents.targetId)) {
            AppLog.w(TAG, "checkTwinpushNotification: target_id null or empty");
            return;
        }
        // Unmatched target types fall out of the switch with nothing opened.
        switch (notificationContents.targetType) {
            // Public and private news share one detail screen. The original target type is passed
            // in the "target" extra so the screen can tell them apart.
            case "news_public":
            case "news_private":
                // Cached news rows are cleared before navigating, so the detail screen works from
                // data fetched again rather than stored rows.
                clearCache(CacheType.NEWS_CACHE);
                extras.putString("target", notificationContents.targetType);
                extras.putString("NEWS_ID_KEY", notificationContents.targetId);
                extras.putString("NEW_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(NewsDetailActivity.class, extras, true);
                break;
            // Video news follows the same pattern as news but opens the video detail screen.
            case "news_video_public":
            case "news_video_private":
                clearCache(CacheType.NEWS_CACHE);
                extras.putString("target", notificationContents.targetType);
                extras.putString("NEWS_ID_KEY", notificationContents.targetId);
                extras.putString("NEW_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(NewsVideoDetailActivity.class, extras, true);
                break;
            case "promotion":
                clearCache(CacheType.PROMOTIONS_CACHE);
                extras.putString("PROMOTION_ID_KEY", notificationContents.targetId);
                extras.putString("PROMOTION_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(PromotionDetailActivity.class, extras, true);
                break;
            case "event":
                clearCache(CacheType.EVENTS_CACHE);
                extras.putString("EVENT_ID_KEY", notificationContents.targetId);
                extras.putString("EVENT_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(EventsDetailActivity.class, extras, true);
                break;
            case "challenge":
                clearCache(CacheType.CHALLENGES_CACHE);
                extras.putString("CHALLENGE_ID_KEY", notificationContents.targetId);
                extras.putString("CHALLENGE_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(ChallengeDetailActivity.class, extras, true);
                break;
            // This route clears no cache. It opens the same detail screen as
            // "commercial_notification" but with different extra keys.
            case "notification":
                extras.putParcelable("notifications", null);
                extras.putString("NOTIFICATION_ID_KEY", notificationContents.targetId);
                extras.putString("NOTIFICATION_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(NotificationDetailActivity.class, extras, true);
                break;
            // Uses the commercial keys and the "notificationsCommercial" placeholder so that
            // NotificationDetailActivity can tell the two notification kinds apart.
            case "commercial_notification":
                extras.putParcelable("notificationsCommercial", null);
                extras.putString("COMMERCIAL_NOTIFICATION_ID_KEY", notificationContents.targetId);
                extras.putString("COMMERCIAL_NOTIFICATION_ORIGIN", "pushNotification");
                notificationNavigationInterface.onGotoScreen(NotificationDetailActivity.class, extras, true);
                break;
        }
    }

    /**
     * Open the correct list Screen
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     * @param notificationContents            NotificationContents instance
     * @param notification                    Object instance of notification
     * @param extras                          Bundle
     * @return boolean if any match
     */
    private boolean routeListScreen(NotificationNavigationInterface notificationNavigationInterface, NotificationContents notificationContents, Object notification, Bundle extras) {
        // Returns true for each handled type and false from the default branch, which lets
        // openNotification fall through to routeToScreen.
        switch (notificationContents.targetType) {

            case "promotions_list":
                clearCache(CacheType.PROMOTIONS_CACHE);
                // Promotions open with null extras, and the varargs destroyCurrent flag is left
                // empty, unlike the other list routes.
                notificationNavigationInterface.onGotoScreen(PromotionsActivity.class, null);
                break;
            case "challenges_list":
                clearCache(CacheType.CHALLENGES_CACHE);
                BaseItem baseItemChallenges = new BaseItem("challenges");
                extras.putParcelable("mBaseInfoItem", baseItemChallenges);
                notificationNavigationInterface.onGotoScreen(ChallengesActivity.class, extras, true);
                break;
            case "events_list":
                clearCache(CacheType.EVENTS_CACHE);
                BaseItem baseItemEvents = new BaseItem("events");
                extras.putParcelable("mBaseInfoItem", baseItemEvents);
                notificationNavigationInterface.onGotoScreen(EventsActivity.class, extras, true);
                break;
            case "news_list_public":
                clearCache(CacheType.NEWS_CACHE);
                BaseItem baseNews = new BaseItem("news", null, "news");
                extras.putParcelable("mBaseInfoItem", baseNews);
                notificationNavigationInterface.onGotoScreen(NewsActivity.class, extras, true);
                break;
            case "notifications_list":
                BaseItem infoExtras = new BaseItem("notifications");
                extras.putParcelable("mBaseInfoItem", infoExtras);
                extras.putParcelable("notifications", null);
                notificationNavigationInterface.onGotoScreen(NotificationsActivity.class, extras, true);
                break;
            // The whole original notification object goes to the general screen under one key. It
            // is a Parcelable for Firebase and a Serializable for Twinpush, so the receiving
            // screen has to read either form.
            case "general":
                extras.putParcelable("notifications", null);
                if (notification instanceof FirebaseNotification) {
                    extras.putParcelable("NOTIFICATION_GENERAL_KEY", (FirebaseNotification) notification);
                } else if (notification instanceof PushNotification) {
                    extras.putSerializable("NOTIFICATION_GENERAL_KEY", (PushNotification) notification);
                }
                extras.putString("NOTIFICATION_ORIGIN", "pushNotification");
                BaseItem baseItem = new BaseItem("general");
                extras.putParcelable("mBaseInfoItem", baseItem);
                // The two-argument call passes no destroyCurrent flag.
                notificationNavigationInterface.onGotoScreen(NotificationGeneralActivity.class, extras);
                break;
            case "commercial_notifications_list":
                BaseItem infoItem = new BaseItem("notifications");
                extras.putParcelable("mBaseInfoItem", infoItem);
                extras.putParcelable("notificationsCommercial", null);
                // Same screen as "notifications_list", but with the commercial placeholder and a
                // title taken from the string resources.
                extras.putString("mDestinytitle", AppCrueApplication.getAppInstance().getResources().getString(R.string.EXCLUSIVE_FOR_YOU));
                notificationNavigationInterface.onGotoScreen(NotificationsActivity.class, extras, true);
                break;
            case "webview_external":
                // For web targets, targetId holds the URL and is passed as the fourth BaseItem
                // argument.
                BaseItem baseItemWebViewExternal = new BaseItem(null, null, null, notificationContents.targetId);
                notificationNavigationInterface.onGoToDestiny("webviewExternal", baseItemWebViewExternal);
                break;
            case "webview":
                // The internal webview also gets the notification title, and it is requested with
                // GET.
                BaseItem baseItemWebView = new BaseItem(null, notificationContents.title, "webview", notificationContents.targetId);
                baseItemWebView.setMethod("GET");
                notificationNavigationInterface.onGoToDestiny("webview", baseItemWebView);
                break;
            default:
                return false;

        }
        return true;
    }

    /**
     * Open the correct fragment from direct Tab with specific Event ID
     *
     * @param notificationNavigationInterface NotificationNavigationInterface instance
     * @param notificationContents            NotificationContents instance
     * @return boolean if any match
     */
    private boolean routePostEvent(NotificationNavigationInterface notificationNavigationInterface, NotificationContents notificationContents) {
        // These targets are reached by posting bus navigation events instead of starting an
        // activity. Only the private news list clears a cache first.
        switch (notificationContents.targetType) {

            case "news_list_private":
                clearCache(CacheType.NEWS_CACHE);
                notificationNavigationInterface.onPostEvent(new AppCrueBusNavigationEvent("open_news_screen", null));
                break;
            case "marks_list":
                notificationNavigationInterface.onPostEvent(new AppCrueBusNavigationEvent("open_marks_screen", null));
                break;
            case "academic":
                notificationNavigationInterface.onPostEvent(new AppCrueBusNavigationEvent("open_academic_screen", null));
                break;
            case "tui":
                notificationNavigationInterface.onPostEvent(new AppCrueBusNavigationEvent("open_tui_screen", null));
                break;
            case "profile":
                notificationNavigationInterface.onPostEvent(new AppCrueBusNavigationEvent("open_profile_screen", null));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Clean DataBase cache for specific screen
     *
     * @param cacheType CacheType instance
     */
    private void clearCache(CacheType cacheType) {
        // Logged on every clear so that cache resets triggered by notifications show up in the
        // log.
        AppLog.i(TAG, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>> Cleaning Cache from RECEIVED NOTIFICATION <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        DatabaseManager dbManager = getAppInstance().getDBManager();

        // Each CacheType constant maps to exactly one DatabaseManager clear call.
        switch (cacheType) {
            case NEWS_CACHE:
                dbManager.clearNews();
                break;
            case EVENTS_CACHE:
                dbManager.clearEvents();
                break;
            case CHALLENGES_CACHE:
                dbManager.clearChallenges();
                break;
            case PROMOTIONS_CACHE:
                dbManager.clearPromotions();
                break;
            default:
                break;
        }
    }

    /**
     * Log Notification Analytics
     */
    public void logNotifAnalytics() {

        // Get Pending notification from DB
        NotifPendingInfo notifPendingInfo = getAppInstance().getDBManager().getPendingNotification().getNotifPendingInfo();

        // Only the info object is checked for null. checkNotification calls this only after it has
        // confirmed that the pending record exists.
        if (notifPendingInfo == null) {
            AppLog.w(TAG, "notificationAnalytics: Notification pending object is NULL");
            return;
        }

        // Log JSON String objects
        AppLog.i(TAG, "logNotifAnalytics: FirebaseNotification -> " + new Gson().toJson(notifPendingInfo.getFirebaseNotification(), FirebaseNotification.class));
        // Both kinds are logged as JSON whichever of them is present.
        AppLog.i(TAG, "logNotifAnalytics: PushNotification -> " + new Gson().toJson(notifPendingInfo.getTwinpushNotification(), PushNotification.class));

        // Check if any instance and default "null" String if any Object or Target are null
        final FirebaseNotification firebaseNotification = notifPendingInfo.getFirebaseNotification();
        final PushNotification twinpushNotification = notifPendingInfo.getTwinpushNotification();

        // The literal "null" acts as a placeholder, and the fallbacks below test for it. For
        // example, with no Firebase notification and a Twinpush target of "event", screenName
        // becomes "event".
        String screenName = firebaseNotification != null && firebaseNotification.getTargetType() != null ? firebaseNotification.getTargetType() : "null";

        // Fall back to the Twinpush target
        screenName = screenName.equals("null") && twinpushNotification != null && twinpushNotification.getCustomProperties().get("target") != null ? (String) twinpushNotification.getCustomProperties().get("target") : screenName;

        // Start putting data
        Bundle params = new Bundle();
        // Each parameter prefers the Firebase value, falls back to the Twinpush value, and
        // otherwise stays "null".
        params.putString("screenName", screenName);
        String messageId = firebaseNotification != null && firebaseNotification.getMessageId() != null ? firebaseNotification.getMessageId() : "null";
        // The identifier is the Firebase message id or the Twinpush notification id.
        params.putString("identifier", messageId.equals("null") && twinpushNotification != null && twinpushNotification.getId() != null ? twinpushNotification.getId() : messageId);
        String targetId = firebaseNotification != null && firebaseNotification.getTargetId() != null ? firebaseNotification.getTargetId() : "null";
        // idContent is the Firebase target id or the Twinpush "target_id" custom property.
        params.putString("idContent", targetId.equals("null") && twinpushNotification != null && twinpushNotification.getCustomProperties().get("target_id") != null ? (String) twinpushNotification.getCustomProperties().get("target_id") : targetId);

        // Intercept and send logAnalytics
        logAnalytics(
                params,
                "watchPushNotification"
        );
    }

    /**
     * Log Notification Analytics
     *
     * @param params              Bundle with parameters for firebase
     * @param eventAnalyticsNames String vararg with Screen names
     */
    public void logAnalytics(Bundle params, String... eventAnalyticsNames) {
        // A null params argument is replaced with an empty Bundle, so the analytics call always
        // receives one.
        if (params == null) params = new Bundle();

        // Only the first event name is logged. Any further names are ignored, and an empty or null
        // array logs nothing.
        if (eventAnalyticsNames != null && eventAnalyticsNames.length > 0) {
            Analytics.getInstance(getAppInstance()).logEvent(eventAnalyticsNames[0], params, "Produccion");
        }
    }

    // region interface NotificationNavigationInterface

    public interface NotificationNavigationInterface {
        /**
         * Solicitud de apertura de una nueva Activities
         *
         * @param classActivity A clase Activity de destino
         * @param extras        A bundle con parametros
         */
        void onGotoScreen(Class<? extends Activity> classActivity, Bundle extras, Boolean... destroyCurrent);

        /**
         * Solicitud de navegacion a la vista correspondiente
         *
         * @param destiny  A type destiny
         * @param baseItem A objeto clase BaseItem
         */
        void onGoToDestiny(String destiny, BaseItem baseItem);

        /**
         * Solicitud de Publicacion de eventos a traves de un bus
         *
         * @param event Evento bus a publicar
         */
        void onPostEvent(AppCrueBusNavigationEvent event);

        /**
         * Notificacion para Twinpush
         *
         * @param push PushNotification object
         */
        void onTwinpushNotifOpen(PushNotification push);
    }

    // endregion interface NotificationNavigationInterface

    // region Private Internal Classes

    private enum CacheType {
        /**
         * Each value selects one database clear in clearCache.
         */
        EVENTS_CACHE,
        NEWS_CACHE,
        PROMOTIONS_CACHE,
        CHALLENGES_CACHE
    }

    /**
     * Action contents for Notifications
     */
    public static class NotificationContents {
        /**
         * These fields are package-private and read directly by the routing methods of the outer
         * class.
         */
        String source;
        String targetType;
        String targetId;
        String title;
        String messageId;

        /**
         * Empty-string defaults mean an unrecognised notification object leaves targetType as ""
         * rather than null.
         */
        public NotificationContents() {
            source = "";
            targetType = "";
            targetId = "";
            title = "";
            messageId = "";
        }

        /**
         * Copies target type, target id, title and message id from either notification kind, and
         * sets the source key that openNotification uses in the extras.
         */
        public void fillData(Object notification) {

            if (notification instanceof FirebaseNotification) {
                source = "firebase_notification";
                FirebaseNotification firebaseNotification = (FirebaseNotification) notification;
                // A missing target type stays null, and openNotification treats that as a request
                // to open the notifications list.
                targetType = firebaseNotification.getTargetType() != null
                        ? firebaseNotification.getTargetType()
                        : null;
                targetId = firebaseNotification.getTargetId();
                title = firebaseNotification.getTitle();
                messageId = firebaseNotification.getMessageId();
            } else if (notification instanceof PushNotification) {
                // Twinpush notifications use "notification" as their extras key.
                source = "notification";
                PushNotification pushNotification = (PushNotification) notification;
                // The custom properties are cast to String, so a property value of another type
                // would throw ClassCastException. Missing keys yield null.
                targetType = (String) pushNotification.getCustomProperties().get("target");
                targetId = (String) pushNotification.getCustomProperties().get("target_id");
                title = (String) pushNotification.getCustomProperties().get("title");
                messageId = pushNotification.getId();
            }
        }
    }

    // endregion Private Internal Classes
}
