/*
 * Gson maps key, title and the subscription flag onto public fields, and the Parcelable code
 * writes them in that order and reads them back the same way.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Category the user can subscribe to, and whether the user is subscribed.
 */
public class SubscriptionCategory implements Parcelable {

    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    /**
     * Primitive, so a missing key in the JSON reads as false, that is, not subscribed.
     */
    @SerializedName("acceptation")
    public boolean acceptation;

    public SubscriptionCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.title);
        // Stores the flag as a single byte, 1 or 0, and the constructor takes any non-zero byte as
        // true.
        dest.writeByte(this.acceptation ? (byte) 1 : (byte) 0);
    }

    protected SubscriptionCategory(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        this.acceptation = in.readByte() != 0;
    }

    public static final Creator<SubscriptionCategory> CREATOR = new Creator<SubscriptionCategory>() {
        @Override
        public SubscriptionCategory createFromParcel(Parcel source) {
            return new SubscriptionCategory(source);
        }

        @Override
        public SubscriptionCategory[] newArray(int size) {
            return new SubscriptionCategory[size];
        }
    };
}
