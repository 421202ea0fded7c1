/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * A push notification: id, title, message, date, rich URL and custom properties, as received.
 */
package com.twincoders.twinpush.sdk.notifications;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PushNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String title;
    private final String message;
    private final Date date;
    private final String richURL;
    private final HashMap<String, Object> customProperties;

    public PushNotification(String id, String title, String message, Date date, String richURL,
                            Map<String, Object> customProperties) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.date = date;
        this.richURL = richURL;
        this.customProperties = customProperties != null ? new HashMap<>(customProperties) : new HashMap<>();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public String getRichURL() {
        return richURL;
    }

    public boolean isRichNotification() {
        return richURL != null;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    @Override
    public String toString() {
        return "PushNotification{id=" + id + ", title=" + title + ", message=" + message
                + ", date=" + date + ", richURL=" + richURL + ", customProperties=" + customProperties + "}";
    }
}
