/*
 * Gson fills mKey and mSecret from the "key" and "secret" fields of the JSON. The Parcelable
 * methods let the object travel between Android components by writing and reading the two strings
 * in the same order.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's key and secret for uploads to Amazon S3, as the user info gives them.
 */
public class LibConnectAmazonCredentials implements Parcelable {

    @SerializedName("key")
    public String mKey;

    @SerializedName("secret")
    public String mSecret;

    /**
     * Must read in the order that writeToParcel writes: key, then secret. Swapping one side
     * without the other would swap the two values.
     */
    public LibConnectAmazonCredentials(Parcel in) {
        mKey = in.readString();
        mSecret = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mSecret);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so it reports no content flags.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<LibConnectAmazonCredentials> CREATOR = new Creator<LibConnectAmazonCredentials>() {
        @Override
        public LibConnectAmazonCredentials createFromParcel(Parcel in) {
            return new LibConnectAmazonCredentials(in);
        }

        @Override
        public LibConnectAmazonCredentials[] newArray(int size) {
            return new LibConnectAmazonCredentials[size];
        }
    };
}
