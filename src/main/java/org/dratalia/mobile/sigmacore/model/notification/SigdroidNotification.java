package org.dratalia.mobile.sigmacore.model.notification;

import java.io.Serializable;

/**
 * A sigma push: its message (what the module looks up), the body shown to the user and the data a
 * module found for it.
 */
public class SigdroidNotification implements Serializable {
    private final String message;
    private String body;
    private Serializable data;

    public SigdroidNotification(String message) {
        this.message = message;
        this.body = message;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Serializable getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }
}
