/*
 * Holds the user's list of SubscriptionCategory entries and an access token, mapped from JSON by
 * Gson key names and exposed through getters and setters. As a Parcelable it writes the token
 * first and then the typed list. The Parcel constructor reads them in that same order, with
 * SubscriptionCategory.CREATOR rebuilding each entry.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSubcriptionsResponse implements Parcelable {
    /**
     * Static and transient, so it is part of neither the JSON mapping nor the parcel.
     */
    public transient static final String TAG = "UserSubcriptionsResponse";

    /**
     * Listado de suscripciones
     */
    @SerializedName("userSubscription")
    private List<SubscriptionCategory> userSubscription;


    /**
     * Token de acceso
     */
    @SerializedName("accessToken")
    private String accessToken;


    public List<SubscriptionCategory> getUserSubscription() {
        return userSubscription;
    }

    public void setUserSubscription(List<SubscriptionCategory> userSubscription) {
        this.userSubscription = userSubscription;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // The printed label reads CategoriesResponse, and the fields appear as mAccessToken and
        // mUserSubscription, so logs show these strings rather than this class's name and field
        // names.
        return "CategoriesResponse{" +
                ", mAccessToken='" + accessToken + '\'' +
                ", mUserSubscription=" + userSubscription +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeTypedList(this.userSubscription);
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public UserSubcriptionsResponse() {
    }

    protected UserSubcriptionsResponse(Parcel in) {
        this.accessToken = in.readString();
        this.userSubscription = in.createTypedArrayList(SubscriptionCategory.CREATOR);
    }

    public static final Creator<UserSubcriptionsResponse> CREATOR = new Creator<UserSubcriptionsResponse>() {
        @Override
        public UserSubcriptionsResponse createFromParcel(Parcel source) {
            return new UserSubcriptionsResponse(source);
        }

        @Override
        public UserSubcriptionsResponse[] newArray(int size) {
            return new UserSubcriptionsResponse[size];
        }
    };
}
