/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message to the shared
 * NotificationServiceUtils singleton, using the application context of the service given to the
 * constructor. Token refreshes are only logged. showNotification forwards a TwinPush notification
 * to the same singleton, so both push sources end in one place.
 */
package com.caltemex.utils.pushes.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.global.NotificationServiceUtils;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "AppFirebaseMessagingService";

    /**
     * Its application context, not this instance's, is what onMessageReceived passes on, so it
     * must be non-null.
     */
    private final FirebaseMessagingService firebaseService;

    public AppFirebaseMessagingService(FirebaseMessagingService service) {

        firebaseService = service;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        // get info from the new notification
        NotificationServiceUtils.getInstance().onFbMessageReceived(firebaseService.getApplicationContext(), message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        AppLog.d(this.getClass().getSimpleName(), "FIREBASE_TOKEN: onTokenRefresh: " + token);
    }


    public void showNotification(Context context, PushNotification message) {

        NotificationServiceUtils.getInstance().showNotification(context, message);
    }

}
