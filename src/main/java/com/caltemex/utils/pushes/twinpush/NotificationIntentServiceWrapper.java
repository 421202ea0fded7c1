/*
 * Sits in front of the TwinPush SDK's Firebase service and picks, for each message and each new
 * token, whether the SDK handles it (the superclass) or the app's own AppFirebaseMessagingService
 * does. The choice reads the hasTwinpush flag from the app config on every call, so a config
 * change takes effect on the next callback. Notifications the SDK decides to show are also drawn
 * by the app's Firebase service.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.firebase.AppFirebaseMessagingService;
import com.twincoders.twinpush.sdk.notifications.PushNotification;
import com.twincoders.twinpush.sdk.services.NotificationIntentService;

public class NotificationIntentServiceWrapper extends NotificationIntentService {

    public static final String TAG = "NotificationIntentServiceWrapper";
    /**
     * Created lazily by either callback and then reused; displayNotification reads it without a
     * null check, so it relies on one of those callbacks having run first.
     */
    private AppFirebaseMessagingService firebaseMessagingService;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (firebaseMessagingService == null) {
            firebaseMessagingService = new AppFirebaseMessagingService(this);
        }
        AppLog.d(TAG, "onMessageReceived: " + message);

        // Routing: no AppInfoDataModel or no config goes to TwinPush, a config whose flag is null
        // or false goes to Firebase, and only a true flag goes to TwinPush.
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onMessageReceived(message);
            } else {
                firebaseMessagingService.onMessageReceived(message);
            }
        } else {
            super.onMessageReceived(message);
        }
    }

    // Is called whenever a new token is generated
    @Override
    public void onNewToken(String refreshedToken) {
        AppLog.d(TAG, "NotificationIntentServiceWrapper: onNewToken: " + refreshedToken);
        if (firebaseMessagingService == null) {
            firebaseMessagingService = new AppFirebaseMessagingService(this);
        }
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onNewToken(refreshedToken);
            } else {
                firebaseMessagingService.onNewToken(refreshedToken);
            }
        } else {
            super.onNewToken(refreshedToken);
        }
    }

    @Override
    public void displayNotification(Context context, PushNotification pushNotification) {
        firebaseMessagingService.showNotification(context, pushNotification);
    }
}
