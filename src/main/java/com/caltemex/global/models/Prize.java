/*
 * Describes a challenge's prize as three strings: title, description and photo address. Gson reads
 * them from JSON, and they travel through Parcels between Android components. The fields are
 * private with read-only getters, so after parsing or unparcelling nothing in this class changes
 * them.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Prize of a challenge.
 */
public class Prize implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("fotoUrl")
    private String fotoUrl;

    public Prize() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFotoUrl() {
        return fotoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written title, description, fotoUrl, and the Parcel constructor
        // reads them in that sequence. A null string survives the round trip as null.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.fotoUrl);
    }

    protected Prize(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.fotoUrl = in.readString();
    }

    public static final Creator<Prize> CREATOR = new Creator<Prize>() {
        @Override
        public Prize createFromParcel(Parcel source) {
            return new Prize(source);
        }

        @Override
        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };
}
