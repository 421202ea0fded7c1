/*
 * Gson fills the one accessToken field, and the Parcelable code writes and reads it as a single
 * string.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer that only carries the new access token.
 */
public class TokensResponse implements Parcelable {

    /**
     * Null if the JSON carries no accessToken key.
     */
    @SerializedName("accessToken")
    public String accessToken;

    public TokensResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
    }

    protected TokensResponse(Parcel in) {
        // readString returns null when a null token was written, so the round trip keeps an absent
        // token absent.
        this.accessToken = in.readString();
    }

    public static final Creator<TokensResponse> CREATOR = new Creator<TokensResponse>() {
        @Override
        public TokensResponse createFromParcel(Parcel source) {
            return new TokensResponse(source);
        }

        @Override
        public TokensResponse[] newArray(int size) {
            return new TokensResponse[size];
        }
    };
}
