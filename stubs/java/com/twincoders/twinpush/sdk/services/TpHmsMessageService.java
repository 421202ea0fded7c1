/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * The HMS messaging service of TwinPush: a push that arrives becomes a PushNotification
 * (the message id, or a new one when it has none; title and body of its notification part; its
 * data as custom properties) and is handed to displayNotification (the inbox is kept by the service).
 */
package com.twincoders.twinpush.sdk.services;

import android.content.Context;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TpHmsMessageService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, Object> properties = new HashMap<>(message.getDataOfMap());
        RemoteMessage.Notification notification = message.getNotification();
        PushNotification pushNotification = new PushNotification(
                message.getMessageId() != null ? message.getMessageId() : UUID.randomUUID().toString(),
                notification != null ? notification.getTitle() : null,
                notification != null ? notification.getBody() : null,
                new Date(),
                null,
                properties);
        displayNotification(this, pushNotification);
    }

    public void displayNotification(Context context, PushNotification pushNotification) {
    }
}
