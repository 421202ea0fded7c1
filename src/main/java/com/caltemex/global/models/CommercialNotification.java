/*
 * Holds one commercial notification parsed from JSON by Gson and passes it between Android
 * components as a Parcelable. Each nullable number is written as a presence byte, followed by the
 * long only when it is present. The Boolean is written as a single three-state byte. The Parcel
 * constructor must read those bytes in the same order. getDateMillis turns the stored date into
 * milliseconds when it arrives with too few digits to be milliseconds already.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents commercial notification mapping
 */
public class CommercialNotification implements Parcelable {

    /**
     * Boxed so an id absent from the JSON stays null; in the parcel a zero presence byte marks it.
     */
    @SerializedName("id") public Long mId;
    @SerializedName("title") public String mTitle;
    @SerializedName("body") public String mBody;
    @SerializedName("imgDetail") public String mImgDetail;
    /**
     * The raw date as sent; read it through getDateMillis for a value in milliseconds.
     */
    @SerializedName("date") public Long mDate;
    /**
     * Three-state: null when the JSON has no isFromBank key.
     */
    @SerializedName("isFromBank") public Boolean mFromBank;

    /**
     * Constructor
     */
    public CommercialNotification() {
    }

    /**
     * Parcelable implementation
     */
    protected CommercialNotification(Parcel in) {
        // Presence byte: 0 means the writer had null and no long follows; any other value means a
        // long follows.
        if (in.readByte() == 0) {
            mId = null;
        } else {
            mId = in.readLong();
        }
        mTitle = in.readString();
        mBody = in.readString();
        mImgDetail = in.readString();
        // Same presence-byte scheme as the id, read at the same position where writeToParcel put
        // it.
        if (in.readByte() == 0) {
            mDate = null;
        } else {
            mDate = in.readLong();
        }
        // 0 = null, 1 = true, 2 = false
        byte tmpMFromBank = in.readByte();
        // Any byte other than 0 or 1 also yields false.
        mFromBank = tmpMFromBank == 0 ? null : tmpMFromBank == 1;
    }

    public static final Creator<CommercialNotification> CREATOR = new Creator<CommercialNotification>() {
        @Override
        public CommercialNotification createFromParcel(Parcel in) {
            return new CommercialNotification(in);
        }

        @Override
        public CommercialNotification[] newArray(int size) {
            return new CommercialNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte goes first so the constructor knows whether a long follows.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mId);
        }
        dest.writeString(mTitle);
        dest.writeString(mBody);
        dest.writeString(mImgDetail);
        if (mDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mDate);
        }
        if (mFromBank == null) {
            dest.writeByte((byte) 0);
        } else {
            // mFromBank is non-null in this branch; Boolean.TRUE.equals maps true to 1 and false
            // to 2 without unboxing.
            dest.writeByte((byte) (Boolean.TRUE.equals(mFromBank)?1:2));
        }
    }

    /**
     * Getters & Setters
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public Long getDate() {
        return mDate;
    }

    public void setDate(Long date) {
        mDate = date;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it into a boolean without a check
     * throws.
     */
    public Boolean isFromBank() {
        return mFromBank;
    }

    public void setFromBank(Boolean fromBank) {
        mFromBank = fromBank;
    }

    public String getImgDetail() {
        return mImgDetail;
    }

    public void setImgDetail(String imgDetail) {
        mImgDetail = imgDetail;
    }

    // Dates with fewer than 13 digits are taken as seconds
    public Long getDateMillis() {
        // Example: a date of 1500 has 4 digits, so 1500000 is returned, while a 13-digit value is
        // returned unchanged.
        if (mDate == null) {
            return null;
        }
        return  (String.valueOf(mDate).length()<13)? mDate*1000: mDate;
    }

    @Override
    public String toString() {
        return "CommercialNotification{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mBody='" + mBody + '\'' +
                ", mDate=" + mDate +
                ", mFromBank=" + mFromBank +
                ", mImgDetail='" + mImgDetail + '\'' +
                '}';
    }
}
