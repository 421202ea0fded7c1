/*
 * Turns push messages from Firebase, Huawei push and TwinPush into system notifications and
 * records them for the app UI. Firebase and Huawei data are read with the same keys into a
 * FirebaseNotification, and showNotification registers a channel on Android O and later, then
 * persists and displays it. TwinPush notifications take a second showNotification that persists
 * and displays without creating a channel. Persisting sets a pending flag in encrypted preferences
 * by target type and posts an "update_screen" bus event. The singleton keeps the notification
 * manager and the current style in fields that each show call overwrites.
 */
package com.caltemex.utils.pushes.global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.caltemex.R;
import com.caltemex.features.start.StartActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.logging.Ln;
import com.twincoders.twinpush.sdk.logging.Strings;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Arrays;
import java.util.Map;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusUiEvent;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class NotificationServiceUtils {


    public static final String TAG = "NotificationServiceUtils";

    /**
     * Created on the first getInstance call and reused afterwards, so the fields below are shared
     * by every notification.
     */
    private static NotificationServiceUtils instance = null;

    /**
     * Intent extra key under which a Firebase notification whose target type is not "general"
     * reaches StartActivity.
     */
    public final static String EXTRA_FIREBASE_NOTIFICATION = "firebase_notification";
    /**
     * Bundle keys for the notification in the update_screen bus event: the Firebase one is stored
     * as a Parcelable, the TwinPush one as a Serializable.
     */
    public final static String FIREBASE_NOTIFICATION_EVENT_KEY = "FIREBASE_NOTIFICATION";
    public final static String TWINPUSH_NOTIFICATION_EVENT_KEY = "TWINPUSH_FIREBASE_NOTIFICATION";

    /**
     * Key under which the received notification body is put into the data map;
     * displayFirebaseNotification reads the content text from it, so any "body" value sent in the
     * data is replaced.
     */
    public final static String NOTIFICATION_SUBTITLE_KEY = "body";
    /**
     * TwinPush custom property naming the target type; it picks both the tap intent and the
     * pending flag.
     */
    public final static String TWINPUSH_TARGET_PROPERTY = "target";

    /**
     * Set by each showNotification call and used by displayFirebaseNotification, so display has to
     * follow a show call.
     */
    private NotificationManager notificationManager;
    /**
     * Shared between calls: it is set just before each postNotification call, which applies it to
     * the builder.
     */
    NotificationCompat.Style style;

    public static NotificationServiceUtils getInstance() {

        if (instance == null) {
            instance = new NotificationServiceUtils();
        }
        return instance;
    }

    /**
     * Reads the Firebase data map into a FirebaseNotification. When "target" is present the
     * five-argument constructor also gets "target_id"; otherwise "object_type" serves as the type
     * and the four-argument constructor gets no target id. Example: data {target: "promotion",
     * target_id: "12", message_id: "34"} gives type promotion, target id 12 and message id 34.
     */
    public void onFbMessageReceived(Context context, RemoteMessage message) {

        Map<String, String> remoteMessage = message.getData();

        AppLog.i(TAG, "onMessageReceived: RemoteMessage -> " + Arrays.asList(remoteMessage));
        // A message without a notification payload gets an empty body, so the content text is ""
        // rather than null.
        remoteMessage.put(NOTIFICATION_SUBTITLE_KEY, message.getNotification() != null ? message.getNotification().getBody() : "");

        FirebaseNotification firebaseNotification;

        String target = remoteMessage.get("target");
        String messageId = remoteMessage.get("message_id");

        // Both branches take the description from "alert" and the title from "title".
        if (target != null) {

            String targetId = remoteMessage.get("target_id");
            String description = remoteMessage.get("alert");
            String title = remoteMessage.get("title");

            firebaseNotification = new FirebaseNotification(
                    messageId,
                    target,
                    targetId,
                    description,
                    title);

        } else {

            String type = remoteMessage.get("object_type");
            String title = remoteMessage.get("title");
            String description = remoteMessage.get("alert");

            firebaseNotification = new FirebaseNotification(
                    messageId,
                    type,
                    description,
                    title);
        }

        showNotification(context, firebaseNotification, remoteMessage);
    }

    /**
     * Same mapping as onFbMessageReceived, applied to a Huawei push data map, so both sources
     * share channel creation, persistence and display.
     */
    public void onHmsMessageReceived(Context context, com.huawei.hms.push.RemoteMessage message) {

        Map<String, String> remoteMessage = message.getDataOfMap();

        AppLog.i(TAG, "onMessageReceived: RemoteMessage -> " + Arrays.asList(remoteMessage));
        remoteMessage.put(NOTIFICATION_SUBTITLE_KEY, message.getNotification() != null ? message.getNotification().getBody() : "");

        FirebaseNotification firebaseNotification;

        String target = remoteMessage.get("target");
        String messageId = remoteMessage.get("message_id");

        if (target != null) {

            String targetId = remoteMessage.get("target_id");
            String description = remoteMessage.get("alert");
            String title = remoteMessage.get("title");

            firebaseNotification = new FirebaseNotification(
                    messageId,
                    target,
                    targetId,
                    description,
                    title);

        } else {

            String type = remoteMessage.get("object_type");
            String title = remoteMessage.get("title");
            String description = remoteMessage.get("alert");

            firebaseNotification = new FirebaseNotification(
                    messageId,
                    type,
                    description,
                    title);
        }

        showNotification(context, firebaseNotification, remoteMessage);
    }

    public void showNotification(Context context, FirebaseNotification message, Map<String, String> messageData) {

        // Kept in the field because displayFirebaseNotification posts through it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppLog.i(getClass().getSimpleName(), "Creating NotificationChannel");

            assert notificationManager != null;
            notificationManager.createNotificationChannel(buildNotificationChannel(context, message));
        }

        // store the event that comes in Firebase notification push
        persistFirebaseNotification(message, messageData);

        // display the notification in the mobile
        displayFirebaseNotification(context, message, messageData);
    }

    /**
     * TwinPush path: no channel is created here, so displayTwinpushNotification posts to the
     * channel named by "tp_channel_id" or the default TwinPush channel id resource, which this
     * class does not create.
     */
    public void showNotification(Context context, PushNotification message) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // store the event that comes in TwinPush notification push
        persistTwinpushNotification(message);

        // display the notification in the mobile
        displayTwinpushNotification(context, message);
    }

    /**
     * Builds a high-importance channel whose id matches the one displayFirebaseNotification uses:
     * the target id if it parses as an integer, else the message id, else -1. Example: target id
     * "abc" fails to parse and message id "34" gives channel "34"; target id "7" gives channel
     * "7". The channel is named after the target type, and commercial types get the commercial
     * description.
     */
    public NotificationChannel buildNotificationChannel(Context context, FirebaseNotification message) {

        // Create the NotificationChannel
        final NotificationChannel channel;

        int channelId = -1;

        // Compared case-sensitively here, while persistFirebaseNotification compares the same
        // types ignoring case.
        boolean isCommercial =
                "commercial_message".equals(message.getTargetType())
                        || "commercial_notification".equals(message.getTargetType())
                        || "commercial_notifications_list".equals(message.getTargetType());

        String descriptionCommercial =
                context.getResources().getString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_COMMERCIAL);

        String descriptionString =
                context.getString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION);

        int idChannel;
        // Any parse failure, such as a non-numeric target id, falls back to -1 so the message id
        // is tried next.
        try {
            idChannel = message.getTargetId() != null ? Integer.parseInt(message.getTargetId()) : -1;
        } catch (Exception e) {
            AppLog.e(TAG, "buildNotificationChannel: " + e.getMessage());
            idChannel = -1;
        }

        if (idChannel != -1) {
            channelId = idChannel;
        } else if (message.getMessageId() != null) {
            // This parse has no catch; a message id that is not an integer makes parseInt throw
            // NumberFormatException out of this method.
            channelId = Integer.parseInt(message.getMessageId());
        }

        String name = message.getTargetType() != null
                ? message.getTargetType()
                : null;

        // Creating a channel with an id that already exists reuses that channel, so repeated
        // pushes for one target share a channel.
        channel = new NotificationChannel(String.valueOf(channelId), name, NotificationManager.IMPORTANCE_HIGH);
        // description for commercial notifications or for any other types of notifications
        channel.setDescription(isCommercial ? descriptionCommercial : descriptionString);

        // Configure the notification channel.
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // Android reads the pattern as alternating off and on durations in milliseconds, starting
        // with a delay.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        return channel;
    }


    /**
     * Posts a Firebase notification whose channel id and notification id are both the target id
     * when it parses as an integer, otherwise the message id, otherwise -1, matching
     * buildNotificationChannel. Because the notification id comes from the target, a new push for
     * the same target replaces the earlier one in the shade.
     */
    public void displayFirebaseNotification(Context context, FirebaseNotification message, @NonNull Map<String, String> messageData) {

        PendingIntent pendingIntent = getFirebaseContentIntent(context, message);

        int idChannel = -1;

        try {
            // A parse failure leaves -1, so the message id is used instead.
            idChannel = message.getTargetId() != null ? Integer.parseInt(message.getTargetId()) : idChannel;
        } catch (Exception e) {
            AppLog.e(TAG, "displayFirebaseNotification: " + e.getMessage());
        }

        int id = -1;

        // Parsed without a catch; a non-integer message id throws NumberFormatException here.
        id = message.getMessageId() != null
                ? Integer.parseInt(message.getMessageId())
                : id;

        // Only the text is set in the HtmlParser params; the body's parsed result is used for both
        // the collapsed text and the expanded BigTextStyle.
        final HtmlParser.TextViewParams titleParams = new HtmlParser.TextViewParams(null, null, null, message.getTitle());
        final HtmlParser.TextViewParams textMessageParams = new HtmlParser.TextViewParams(null, null, null, messageData.get(NOTIFICATION_SUBTITLE_KEY));

        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context, String.valueOf((idChannel != -1) ? idChannel : id))

                        .setSmallIcon(R.drawable.notification_icon)

                        .setContentTitle(HtmlParser.setTextViewHTML(titleParams, null, false))

                        .setContentText(HtmlParser.setTextViewHTML(textMessageParams, null, false))

                        .setContentIntent(pendingIntent)

                        // the long description
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(HtmlParser.setTextViewHTML(textMessageParams, null, false)))

                        .setColor(context.getColor(R.color.appCrueColorPrimary))

                        .setColorized(true)

                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

                        .setAutoCancel(true)

                        // notifications from this app all have the same group key,
                        .setGroup(context.getString(R.string.appcrue_name))

                        // and this notification is specified as the summary of the group.
                        .setGroupSummary(true);

        notificationManager.notify(((idChannel == -1) ? id : idChannel), notification.build());
    }


    /**
     * Builds a TwinPush notification: a null or blank title falls back to the app label, the
     * channel comes from "tp_channel_id" or the default resource, and a non-empty "url_image"
     * switches to a big-picture style once the bitmap arrives, otherwise a big-text style is
     * posted at once.
     */
    public void displayTwinpushNotification(Context context, PushNotification message) {

        PendingIntent pendingIntent = getTwinpushContentIntent(context, message);

        String title = message.getTitle();
        // Blank means empty after trim, so a title of only spaces also gets the app label.
        if (title == null || title.trim().length() == 0) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            title = context.getString(applicationInfo.labelRes);
        }

        String channelId = (String) message.getCustomProperties().get("tp_channel_id");

        if (Strings.isEmpty(channelId)) {

            channelId = context.getString(R.string.twinPush_default_channel_id);
        }

        if (channelId != null) {

            final HtmlParser.TextViewParams titleParams = new HtmlParser.TextViewParams(null, null, null, title);
            final HtmlParser.TextViewParams subTitleParams = new HtmlParser.TextViewParams(null, null, null, message.getMessage());

            String imageUrl = (String) message.getCustomProperties().get("url_image");

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setContentTitle(HtmlParser.setTextViewHTML(titleParams, null, false))
                            .setContentText(HtmlParser.setTextViewHTML(subTitleParams, null, false))
                            .setTicker(message.getMessage())
                            .setSmallIcon(R.drawable.ic_tp_notification)
                            .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setColor(context.getColor(R.color.appCrueColorPrimary))
                            .setColorized(true);

            // The builder is captured by the callback, which completes and posts it only after the
            // image has loaded.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                BitmapsUtils.getBitmapFromURL(context, imageUrl, (x) -> showBigPictureNotification(notificationBuilder, context, message, x));
            } else {

                // The style field has to be set before postNotification, which applies it.
                style = new NotificationCompat.BigTextStyle().bigText(HtmlParser.setTextViewHTML(subTitleParams, null, false));
                postNotification(context, notificationBuilder, message);
            }

        } else {
            Ln.e("ERROR: Notification not displayed. Notification channel can not be null");
        }
    }


    private void showBigPictureNotification(NotificationCompat.Builder notificationBuilder, Context context, PushNotification message, Bitmap image) {

        // The same bitmap is the large icon when collapsed; bigLargeIcon(null) hides it when
        // expanded so the picture is not shown twice.
        style = new NotificationCompat.BigPictureStyle().bigPicture(image).bigLargeIcon((Bitmap) null);
        notificationBuilder.setLargeIcon(image);
        postNotification(context, notificationBuilder, message);
    }

    /**
     * Applies the shared style and posts with the hash of the TwinPush id, so a later push with
     * the same id replaces this one. It posts through NotificationManagerCompat, not the stored
     * manager field.
     */
    private void postNotification(Context context, NotificationCompat.Builder notificationBuilder, PushNotification
            message) {

        notificationBuilder.setStyle(style);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(message.getId().hashCode(), notificationBuilder.build());
    }


    /**
     * Builds the tap intent for StartActivity: the "general" target type puts the notification
     * under NOTIFICATION_GENERAL_KEY, any other or null type under EXTRA_FIREBASE_NOTIFICATION.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
     * context.
     */
    public PendingIntent getFirebaseContentIntent(Context context, FirebaseNotification message) {

        AppLog.i(TAG, "getFirebaseContentIntent: is Called");

        Intent intent = new Intent(context, StartActivity.class);
        if (message.getTargetType() != null) {
            if (message.getTargetType().equals("general")) {
                intent.putExtra("NOTIFICATION_GENERAL_KEY", message);
            }else{
                intent.putExtra(EXTRA_FIREBASE_NOTIFICATION, message);
            }
        } else {
            intent.putExtra(EXTRA_FIREBASE_NOTIFICATION, message);
            AppLog.w(TAG, "TargetType is null");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code is the hash of the target type, target id and message id, with "" for
        // null parts. With FLAG_CANCEL_CURRENT, only a newer push with the same three cancels the
        // older notification's intent.
        String uniqueId = ((message.getTargetType() != null) ? message.getTargetType() : "")
                + ((message.getTargetId() != null) ? message.getTargetId() : "")
                + ((message.getMessageId() != null) ? message.getMessageId() : "");
        // Example: type "promotion", target id "12" and message id "34" give the key
        // "promotion1234". Since null parts add nothing, type "a1" with no ids and type "a" with
        // target id "1" give the same key.
        return PendingIntent.getActivity(context, uniqueId.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Keyed by the hash of the TwinPush id; FLAG_CANCEL_CURRENT drops an earlier PendingIntent
     * with the same key so the new extras are delivered.
     */
    public PendingIntent getTwinpushContentIntent(Context context, PushNotification message) {

        AppLog.i(TAG, "getTwinpushContentIntent: is Called");

        String target = (String) message.getCustomProperties().get(TWINPUSH_TARGET_PROPERTY);

        Intent twinpushIntent = buildTargetIntent(context, target, message);

        return PendingIntent.getActivity(context, message.getId().hashCode(), twinpushIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Chooses the tap target: "general" opens StartActivity with the push under
     * NOTIFICATION_GENERAL_KEY, "webview_external" opens a view intent on the target_id URL, and
     * any other or null target opens StartActivity with it under "notification". The StartActivity
     * intents clear the task and carry the TwinPush opened action.
     */
    private Intent buildTargetIntent(Context context, String targetType, PushNotification pushNotification) {

        AppLog.i(TAG, "setupIntentParametersByDestinyType: targettype: " + targetType + ", pushNotification: " + pushNotification.toString());

        Intent intent;

        if (targetType != null) {

            switch (targetType) {

                case "general":

                    intent = new Intent(context, StartActivity.class);
                    intent.putExtra("NOTIFICATION_GENERAL_KEY", pushNotification);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");

                    break;

                case "webview_external":

                    intent = new Intent(Intent.ACTION_VIEW);

                    // Without a target_id the view intent is returned with no URI.
                    if (pushNotification.getCustomProperties().get("target_id") != null) {

                        Uri url = Uri.parse((String) pushNotification.getCustomProperties().get("target_id"));
                        intent.setData(url);
                    }

                    break;

                default:

                    intent = new Intent(context, StartActivity.class);
                    intent.putExtra("notification", pushNotification);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");

                    break;
            }

        } else {

            AppLog.w(TAG, "Custom property targetType is null");
            intent = new Intent(context, StartActivity.class);
            intent.putExtra("notification", pushNotification);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");

        }

        return intent;
    }

    /**
     * Maps the target type, ignoring case, to a pending flag in encrypted preferences and a bus
     * event. Commercial types set PENDING_COMMERCIALS, notification and notifications_list set
     * PENDING_NOTIFICATIONS, and promotion types set PENDING_PROMOS. Other types, including
     * "general" and null, set nothing and post no event, and a null data map skips everything even
     * when the type matches.
     */
    public void persistFirebaseNotification(FirebaseNotification message, Map<String, String> messageData) {

        String eventName = "";

        Bundle bundle = new Bundle();

        if (messageData != null) {

            AppLog.i(TAG, "persistAndNotifyEvent: " + messageData.toString());

            String type = message.getTargetType();

            // persist pending notification by type
            if ("commercial_message".equalsIgnoreCase(type)
                    || "commercial_notification".equalsIgnoreCase(type)
                    || "commercial_notifications_list".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);
                // set the target type
                eventName = "commercial";
            }
            else if ("notification".equalsIgnoreCase(type)
                    || "notifications_list".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
                eventName = "notification";
            }
            else if ("promotions_list".equalsIgnoreCase(type)
                    || "promotion".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
                eventName = "promotion";
            }

            // An empty event name means no type matched, so no update_screen event is posted.
            if (!StringUtils.isEmptyOrNull(eventName)) {

                AppLog.d(TAG, "persistFirebaseNotification: -> Persisted firebase " + eventName + " pending notifications");
                bundle.putParcelable(FIREBASE_NOTIFICATION_EVENT_KEY, message);

                // send the event through the bus, to notify receivers about it.
                AppCrueBus.postEvent(new AppCrueBusUiEvent("update_screen", bundle));
            }
        }
    }

    /**
     * Same mapping as persistFirebaseNotification, but the type comes from the "target" custom
     * property, and "general" also sets PENDING_NOTIFICATIONS under its own event name. Example:
     * target "Promotion" matches "promotion" ignoring case, so PENDING_PROMOS is set and an
     * update_screen event carries the push as a Serializable.
     */
    public void persistTwinpushNotification(PushNotification message) {

        String eventName = "";

        Bundle bundle = new Bundle();

        if (message != null) {

            // persist pending notification by type
            String type = (String) message.getCustomProperties().get(TWINPUSH_TARGET_PROPERTY);

            if ("commercial_message".equalsIgnoreCase(type)
                    || "commercial_notification".equalsIgnoreCase(type)
                    || "commercial_notifications_list".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);

                // set the target type
                eventName = "commercial";

            } else if ("notification".equalsIgnoreCase(type)
                    || "notifications_list".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
                eventName = "notification";

            } else if ("promotions_list".equalsIgnoreCase(type)
                    || "promotion".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
                eventName = "promotion";

            } else if ("general".equalsIgnoreCase(type)) {

                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
                eventName = "general";
            }


            if (!StringUtils.isEmptyOrNull(eventName)) {

                AppLog.d(TAG, "persistTwinpushNotification: -> Persisted twinpush pushNotification " + eventName + " pending notifications");
                bundle.putSerializable(TWINPUSH_NOTIFICATION_EVENT_KEY, message);

                // send the event through the bus, to notify receivers about it.
                AppCrueBus.postEvent(new AppCrueBusUiEvent("update_screen", bundle));
            }

        } else {

            AppLog.e(TAG, "persistTwinpushNotification: PushNotification is null");
        }
    }
}
