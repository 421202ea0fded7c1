/*
 * Gson fills the token and its expiry from the JSON, and the getters expose them. For a Parcel,
 * the token string is written first and the expiry second, which is the order the constructor
 * reads.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A renewed session token and its expiry time (seconds since the epoch).
 */
public class RefreshUserTokenResponse implements Parcelable {

    @SerializedName("accessToken")
    private String accessToken;
    /**
     * A Long rather than a long, so an absent expiry is null and callers must check it before
     * unboxing.
     */
    @SerializedName("expirationTokenTime")
    private Long expirationTokenTime;

    public RefreshUserTokenResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpirationTokenTime() {
        return expirationTokenTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        // writeValue is used because writeLong cannot carry null; readValue returns the boxed
        // value or null.
        dest.writeValue(this.expirationTokenTime);
    }

    protected RefreshUserTokenResponse(Parcel in) {
        this.accessToken = in.readString();
        this.expirationTokenTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<RefreshUserTokenResponse> CREATOR = new Creator<RefreshUserTokenResponse>() {
        @Override
        public RefreshUserTokenResponse createFromParcel(Parcel source) {
            return new RefreshUserTokenResponse(source);
        }

        @Override
        public RefreshUserTokenResponse[] newArray(int size) {
            return new RefreshUserTokenResponse[size];
        }
    };
}
