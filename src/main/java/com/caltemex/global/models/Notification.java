/*
 * Holds one user notification from JSON, including a nested BaseItem, and parcels it for passing
 * between Android components. Every boxed field goes through writeValue and readValue so that
 * nulls survive. The nested item is written with writeParcelable, which stores its class name so
 * readParcelable can rebuild it. readFromParcel and the Parcel constructor repeat the same reads
 * in writeToParcel order.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Represents notification mapping
 */
public class Notification implements Parcelable {

    @SerializedName("id") public Long mId;
    @SerializedName("date") public Long mDate;
    /**
     * Boolean flags are boxed, so an absent JSON key leaves null rather than false.
     */
    @SerializedName("pending") public Boolean mPending;
    @SerializedName("title") public String mTitle;
    @SerializedName("body") public String mBody;
    @SerializedName("item") public BaseItem mItem;
    @SerializedName("allowDelete") public Boolean mAllowDelete;
    @SerializedName("imgDetail") public String mImgDetail;

    // Dates with fewer than 13 digits are taken as seconds
    public Long getDateMillis() {
        if (mDate == null) {
            return null;
        }
        // The digit count comes from the decimal string form: 1500 has 4 digits and returns
        // 1500000, while a 13-digit value is returned as is.
        return (String.valueOf(mDate).length() < 13) ? mDate * 1000 : mDate;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "mId=" + mId +
                ", mDate=" + mDate +
                ", mPending=" + mPending +
                ", mTitle='" + mTitle + '\'' +
                ", mBody='" + mBody + '\'' +
                ", mItem=" + mItem +
                ", mAllowDelete=" + mAllowDelete +
                ", mImgDetail='" + mImgDetail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeValue(this.mDate);
        dest.writeValue(this.mPending);
        dest.writeString(this.mTitle);
        dest.writeString(this.mBody);
        // writeParcelable records the concrete class name before the item's data, or a null marker
        // when mItem is null.
        dest.writeParcelable(this.mItem, flags);
        dest.writeValue(this.mAllowDelete);
        dest.writeString(this.mImgDetail);
    }

    /**
     * Refills an existing instance; its reads must stay aligned with writeToParcel and with the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.mId = (Long) source.readValue(Long.class.getClassLoader());
        this.mDate = (Long) source.readValue(Long.class.getClassLoader());
        this.mPending = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mTitle = source.readString();
        this.mBody = source.readString();
        // BaseItem's class loader is used to load the stored class and find its creator, so it
        // must be able to reach that concrete type.
        this.mItem = source.readParcelable(BaseItem.class.getClassLoader());
        this.mAllowDelete = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mImgDetail = source.readString();
    }

    public Notification() {
    }

    protected Notification(Parcel in) {
        // The same typed reads as readFromParcel, so a change to the field order must be made in
        // all three places.
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mDate = (Long) in.readValue(Long.class.getClassLoader());
        this.mPending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTitle = in.readString();
        this.mBody = in.readString();
        this.mItem = in.readParcelable(BaseItem.class.getClassLoader());
        this.mAllowDelete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mImgDetail = in.readString();
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
