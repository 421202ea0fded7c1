/*
 * Gson fills the id and name from the JSON, and Parcelable lets an option be passed between
 * Android components with its fields intact.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One of the answers a multiple-answer challenge offers; its id is what the answer sends.
 */
public class ChallengeOptions implements Parcelable {

    /**
     * Boxed so that an option without an id stays null instead of becoming 0.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;

    public ChallengeOptions() {
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt, because writeInt cannot carry a null id.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    protected ChallengeOptions(Parcel in) {
        // readValue returns an Object, so it is cast back to Integer; a null written above comes
        // back as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<ChallengeOptions> CREATOR = new Creator<ChallengeOptions>() {
        @Override
        public ChallengeOptions createFromParcel(Parcel source) {
            return new ChallengeOptions(source);
        }

        @Override
        public ChallengeOptions[] newArray(int size) {
            return new ChallengeOptions[size];
        }
    };
}
