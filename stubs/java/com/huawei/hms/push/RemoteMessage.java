/*
 * Stand-in for Huawei HMS Push Kit (com.huawei.hms:push, Huawei's own repository only).
 * A push message as HMS hands it over: its data map and optional notification part.
 */
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String messageId, Map<String, String> data, Notification notification) {
        this.messageId = messageId;
        this.data = data != null ? new HashMap<>(data) : new HashMap<>();
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The data payload; the map is the message's own, so changes to it stay with the message. */
    public Map<String, String> getDataOfMap() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
