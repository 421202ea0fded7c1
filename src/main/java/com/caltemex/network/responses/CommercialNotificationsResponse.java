/*
 * Gson fills the three public fields from the JSON keys named in the annotations. The Parcelable
 * half lets Android carry a whole page between components: it writes the list, the pagination and
 * the token in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Pagination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's commercial notifications and the new access token.
 */
public class CommercialNotificationsResponse implements Parcelable {

    /**
     * Stays null when the key is absent from the JSON, and writeTypedList and createTypedArrayList
     * carry that null through a parcel unchanged.
     */
    @SerializedName("commercialNotifications")
    public List<CommercialNotification> mCommercialList;
    @SerializedName("pagination")
    public Pagination mPagination;
    @SerializedName("accessToken")
    public String mAccessToken;

    public CommercialNotificationsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCommercialList);
        // Passes the caller's flags on so Pagination can react to them; the constructor reads it
        // back with Pagination's own class loader.
        dest.writeParcelable(this.mPagination, flags);
        dest.writeString(this.mAccessToken);
    }

    protected CommercialNotificationsResponse(Parcel in) {
        this.mCommercialList = in.createTypedArrayList(CommercialNotification.CREATOR);
        this.mPagination = in.readParcelable(Pagination.class.getClassLoader());
        this.mAccessToken = in.readString();
    }

    public static final Creator<CommercialNotificationsResponse> CREATOR = new Creator<CommercialNotificationsResponse>() {
        @Override
        public CommercialNotificationsResponse createFromParcel(Parcel source) {
            return new CommercialNotificationsResponse(source);
        }

        @Override
        public CommercialNotificationsResponse[] newArray(int size) {
            return new CommercialNotificationsResponse[size];
        }
    };
}
