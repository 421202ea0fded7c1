/*
 * Holds the fields of a push notification (a message id, a target type and id, a body and a
 * title), set through constructors or setters and read back through getters. As a Parcelable it
 * writes the five strings in a fixed order, and the Parcel constructor reads them in that same
 * order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class FirebaseNotification implements Parcelable {
    /**
     * Identificador del mensaje
     */
    private String messageId;

    /**
     * Tipo de notificación
     */
    private String targetType;

    /**
     * Id del destino de la notificación
     */
    private String targetId;

    /**
     * Cuerpo de la notificación
     */
    private String description;

    /**
     * Cabecera de la notificación
     */
    private String title;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string is written even when null, and the Parcel constructor reads five strings
        // back by position. Adding a field means adding it at the same position in both methods.
        dest.writeString(this.messageId);
        dest.writeString(this.targetType);
        dest.writeString(this.targetId);
        dest.writeString(this.description);
        dest.writeString(this.title);
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public FirebaseNotification() {
    }

    /**
     * This overload leaves targetId unset, so it stays null.
     */
    public FirebaseNotification(String messageId, String targetType, String description, String title) {
        this.messageId = messageId;
        this.targetType = targetType;
        // TODO: targetID
        this.description = description;
        this.title = title;
    }

    /**
     * The only public constructor that sets all five fields.
     */
    public FirebaseNotification(String messageId, String targetType, String targetId, String description, String title) {
        this.messageId = messageId;
        this.targetType = targetType;
        this.targetId = targetId;
        this.description = description;
        this.title = title;
    }

    /**
     * Reads in the order writeToParcel writes: messageId, targetType, targetId, description,
     * title.
     */
    protected FirebaseNotification(Parcel in) {
        this.messageId = in.readString();
        this.targetType = in.readString();
        this.targetId = in.readString();
        this.description = in.readString();
        this.title = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild instances from a
     * Parcel; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<FirebaseNotification> CREATOR = new Parcelable.Creator<FirebaseNotification>() {
        @Override
        public FirebaseNotification createFromParcel(Parcel source) {
            return new FirebaseNotification(source);
        }

        @Override
        public FirebaseNotification[] newArray(int size) {
            return new FirebaseNotification[size];
        }
    };
}
