/*
 * Gson fills the two private token fields from the JSON, and the getters expose them. For a
 * Parcel, the access token is written before the university token and read back in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token validation: the access token and the university token that signs the user
 * in to the university's own services.
 */
public class TokensUnivResponse implements Parcelable {

    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Either token is null if its key is missing from the JSON.
     */
    @SerializedName("universityToken")
    private String universityToken;

    public TokensUnivResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUniversityToken() {
        return universityToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.universityToken);
    }

    /**
     * Both fields are strings, so swapping the two reads would not fail but would silently
     * exchange the tokens.
     */
    protected TokensUnivResponse(Parcel in) {
        this.accessToken = in.readString();
        this.universityToken = in.readString();
    }

    public static final Creator<TokensUnivResponse> CREATOR = new Creator<TokensUnivResponse>() {
        @Override
        public TokensUnivResponse createFromParcel(Parcel source) {
            return new TokensUnivResponse(source);
        }

        @Override
        public TokensUnivResponse[] newArray(int size) {
            return new TokensUnivResponse[size];
        }
    };
}
