/*
 * Gson fills a stored form reply from the JSON, and Parcelable carries it between Android
 * components. The numeric fields are boxed, so a value the JSON leaves out stays null instead of
 * becoming 0.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply sent to a form, as the backend stored it.
 */
public class FormMessage implements Parcelable {

    /**
     * Boxed, like formId and createdAt, so a missing value is null rather than 0.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("formId")
    public Long formId;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("message")
    public String message;
    @SerializedName("to")
    public String to;
    @SerializedName("user")
    public String user;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("createdAt")
    public Long createdAt;

    public FormMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, formId or createdAt, which writeInt or writeLong could not.
        dest.writeValue(this.id);
        dest.writeValue(this.formId);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.message);
        dest.writeString(this.to);
        dest.writeString(this.user);
        // createdAt is in seconds, so a Date or a millisecond timestamp needs it multiplied by
        // 1000; 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        dest.writeValue(this.createdAt);
    }

    protected FormMessage(Parcel in) {
        // Each boxed value is read with its class's loader and cast back, and the strings in
        // between must keep the order of writeToParcel.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.formId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.email = in.readString();
        this.message = in.readString();
        this.to = in.readString();
        this.user = in.readString();
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<FormMessage> CREATOR = new Creator<FormMessage>() {
        @Override
        public FormMessage createFromParcel(Parcel source) {
            return new FormMessage(source);
        }

        @Override
        public FormMessage[] newArray(int size) {
            return new FormMessage[size];
        }
    };
}
