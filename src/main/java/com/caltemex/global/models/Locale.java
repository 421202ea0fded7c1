/*
 * Holds one language as two strings that Gson fills from JSON. Android's Parcel mechanism carries
 * it between components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Language the university offers: its code (e.g. "es") and its name in that language.
 */
public class Locale implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public Locale() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order code, then name. The Parcel constructor reads them
        // back in that same order, so a new field must be added at the same position in both.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected Locale(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a Locale from a Parcel or to allocate a
     * typed array of them.
     */
    public static final Creator<Locale> CREATOR = new Creator<Locale>() {
        @Override
        public Locale createFromParcel(Parcel source) {
            return new Locale(source);
        }

        @Override
        public Locale[] newArray(int size) {
            return new Locale[size];
        }
    };
}
