package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.CommercialNotification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

/**
 * Click on a commercial notification: one of the app's backend or one of the TwinPush inbox.
 */
public interface INotificationsCommercialClickListener {

    void onClickNotificationCommercial(CommercialNotification notification);

    void onClickNotificationCommercial(InboxNotification notification);
}
