/*
 * Holds two feature flags that Gson reads from the app info JSON. Both are primitive booleans, so
 * a key missing from the JSON yields false. The class is a Parcelable, so the flags can be handed
 * between Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Switches of the app info: sign-in through the university's web page, and sign-in with the
 * fingerprint.
 */
public class RemoteConfig implements Parcelable {

    @SerializedName("externalLogin")
    public boolean externalLogin;
    @SerializedName("hasLocalAuthentication")
    public boolean hasLocalAuthentication;

    public RemoteConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true and must read the two bytes in this same order.
        dest.writeByte(this.externalLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLocalAuthentication ? (byte) 1 : (byte) 0);
    }

    protected RemoteConfig(Parcel in) {
        this.externalLogin = in.readByte() != 0;
        this.hasLocalAuthentication = in.readByte() != 0;
    }

    public static final Creator<RemoteConfig> CREATOR = new Creator<RemoteConfig>() {
        @Override
        public RemoteConfig createFromParcel(Parcel source) {
            return new RemoteConfig(source);
        }

        @Override
        public RemoteConfig[] newArray(int size) {
            return new RemoteConfig[size];
        }
    };
}
