/*
 * Gson fills the single URL from the JSON, and Parcelable lets the attachment be passed between
 * Android components; the URL is null when the JSON has none.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * File attached to a challenge (an image shown in its detail).
 */
public class Attachments implements Parcelable {

    @SerializedName("url")
    private String url;

    public Attachments() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one string written here is the one string the Parcel constructor reads back.
        dest.writeString(this.url);
    }

    protected Attachments(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel source) {
            return new Attachments(source);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };
}
