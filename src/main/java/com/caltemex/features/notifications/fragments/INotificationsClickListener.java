package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.Notification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

/**
 * Click on a user notification: one of the app's backend or one of the TwinPush inbox.
 */
public interface INotificationsClickListener {

    void onClickNotification(Notification notification);

    void onClickNotification(InboxNotification notification);
}
