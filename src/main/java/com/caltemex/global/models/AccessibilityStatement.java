/*
 * Gson fills the two fields from the app info JSON, and Parcelable lets the statement travel
 * between Android components in a Bundle or Intent. Either field may be absent and then stays
 * null.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Accessibility statement of the university, sent in the app info: a web page and/or a text
 * shown in the app.
 */
public class AccessibilityStatement implements Parcelable {

    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("textField")
    private String textField;

    /**
     * No-argument constructor Gson can use to create the object before setting its fields.
     */
    public AccessibilityStatement() {
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTextField() {
        return textField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in the
        // same order; a new field has to be added in the same position in both.
        dest.writeString(this.webUrl);
        dest.writeString(this.textField);
    }

    protected AccessibilityStatement(Parcel in) {
        this.webUrl = in.readString();
        this.textField = in.readString();
    }

    public static final Creator<AccessibilityStatement> CREATOR = new Creator<AccessibilityStatement>() {
        @Override
        public AccessibilityStatement createFromParcel(Parcel source) {
            return new AccessibilityStatement(source);
        }

        @Override
        public AccessibilityStatement[] newArray(int size) {
            return new AccessibilityStatement[size];
        }
    };
}
