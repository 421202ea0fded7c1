/*
 * Holds the university's name plus the TwinPush application id and token taken from the app info
 * JSON. The fields are public and also have getters. The class is a Parcelable so it can be passed
 * between Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The university of the app info: its name and its TwinPush application.
 */
public class University implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("twinpushAppId")
    public String twinpushAppId;
    @SerializedName("twinpushToken")
    public String twinpushToken;

    public University() {
    }

    public String getName() {
        return name;
    }

    public String getTwinpushAppId() {
        return twinpushAppId;
    }

    public String getTwinpushToken() {
        return twinpushToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order name, twinpushAppId, twinpushToken, and the Parcel constructor
        // reads them in that order. If only one of the two orders changed, the TwinPush strings
        // would end up in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.twinpushAppId);
        dest.writeString(this.twinpushToken);
    }

    protected University(Parcel in) {
        this.name = in.readString();
        this.twinpushAppId = in.readString();
        this.twinpushToken = in.readString();
    }

    public static final Creator<University> CREATOR = new Creator<University>() {
        @Override
        public University createFromParcel(Parcel source) {
            return new University(source);
        }

        @Override
        public University[] newArray(int size) {
            return new University[size];
        }
    };
}
