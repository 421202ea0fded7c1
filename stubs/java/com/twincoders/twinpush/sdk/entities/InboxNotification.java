/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * One entry of the user's inbox: the notification and when it was created.
 */
package com.twincoders.twinpush.sdk.entities;

import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.Serializable;
import java.util.Date;

public class InboxNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private PushNotification notification;
    private Date createdAt;

    public InboxNotification() {
    }

    public InboxNotification(String id, PushNotification notification, Date createdAt) {
        this.id = id;
        this.notification = notification;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public PushNotification getNotification() {
        return notification;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
