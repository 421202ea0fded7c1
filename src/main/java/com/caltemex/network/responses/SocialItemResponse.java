/*
 * Gson maps the socialNetworks array onto a list, and the Parcelable code carries that one list
 * through a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.SocialNetwork;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of the social screen: the university's social networks.
 */
public class SocialItemResponse implements Parcelable {

    /**
     * Null if the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("socialNetworks")
    public List<SocialNetwork> socialNetworks;

    public SocialItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.socialNetworks);
    }

    protected SocialItemResponse(Parcel in) {
        // SocialNetwork.CREATOR rebuilds each entry, and a list written as null comes back null.
        this.socialNetworks = in.createTypedArrayList(SocialNetwork.CREATOR);
    }

    public static final Creator<SocialItemResponse> CREATOR = new Creator<SocialItemResponse>() {
        @Override
        public SocialItemResponse createFromParcel(Parcel source) {
            return new SocialItemResponse(source);
        }

        @Override
        public SocialItemResponse[] newArray(int size) {
            return new SocialItemResponse[size];
        }
    };
}
