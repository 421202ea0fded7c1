/*
 * Keeps at most one pending Firebase notification and one TwinPush notification in a single shared
 * instance. This lets one part of the app store a notification and another read it later. Each
 * setter logs at info level and replaces any earlier value, and each getter returns null until its
 * setter has been called.
 */
package com.caltemex.utils.notifications;

import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.logs.AppLog;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

public class NotifPendingInfo {

    public static final String TAG = "NotifPendingInfo";
    private static NotifPendingInfo instance;
    private FirebaseNotification firebaseNotification;
    private PushNotification twinpushNotification;


    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static NotifPendingInfo getInstance() {
        if (instance == null) {
            instance = new NotifPendingInfo();
        }
        return instance;
    }

    public FirebaseNotification getFirebaseNotification() {
        return firebaseNotification;
    }

    public void setFirebaseNotification(FirebaseNotification firebaseNotification) {
        AppLog.i(TAG, "setFirebaseNotification: ");
        this.firebaseNotification = firebaseNotification;
    }

    public PushNotification getTwinpushNotification() {
        return twinpushNotification;
    }

    public void setTwinpushNotification(PushNotification pushNotification) {
        AppLog.i(TAG, "setTwinpushNotification: ");
        // Passing null clears the stored TwinPush notification.
        this.twinpushNotification = pushNotification;
    }


}
