package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Pending notification info (encrypted JSON) per notification key.
 */
@Entity
public class NotificationPendingCache {

    @Id
    private String regKey;
    private String pendingNotificationSerialized;

    @Generated
    public NotificationPendingCache(String regKey, String pendingNotificationSerialized) {
        this.regKey = regKey;
        this.pendingNotificationSerialized = pendingNotificationSerialized;
    }

    @Generated
    public NotificationPendingCache() {
    }

    public String getRegKey() {
        return this.regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getPendingNotificationSerialized() {
        return this.pendingNotificationSerialized;
    }

    public void setPendingNotificationSerialized(String pendingNotificationSerialized) {
        this.pendingNotificationSerialized = pendingNotificationSerialized;
    }

}
