/*
 * Gson maps notifications, pagination and token onto the public fields. The Parcelable code passes
 * a page on in the order list, pagination, token, which the constructor reads in turn.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.Notification;
import com.caltemex.global.models.Pagination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's notifications and the new access token.
 */
public class NotificationsResponse implements Parcelable {

    /**
     * Stays null if the JSON has no notifications key, and the parcel round trip keeps it null.
     */
    @SerializedName("notifications")
    public List<Notification> mNotificationsList;
    @SerializedName("pagination")
    public Pagination mPagination;
    @SerializedName("accessToken")
    public String mAccessToken;

    public NotificationsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mNotificationsList);
        // Forwards the flags so the nested Pagination writes itself under the same conditions as
        // this object.
        dest.writeParcelable(this.mPagination, flags);
        dest.writeString(this.mAccessToken);
    }

    protected NotificationsResponse(Parcel in) {
        // Notification.CREATOR rebuilds each entry in written order.
        this.mNotificationsList = in.createTypedArrayList(Notification.CREATOR);
        this.mPagination = in.readParcelable(Pagination.class.getClassLoader());
        this.mAccessToken = in.readString();
    }

    public static final Creator<NotificationsResponse> CREATOR = new Creator<NotificationsResponse>() {
        @Override
        public NotificationsResponse createFromParcel(Parcel source) {
            return new NotificationsResponse(source);
        }

        @Override
        public NotificationsResponse[] newArray(int size) {
            return new NotificationsResponse[size];
        }
    };
}
