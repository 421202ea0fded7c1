/*
 * Holds a header image URL and a title, mapped from JSON through the Gson key names, and moves the
 * pair between Android components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the fields in the same order, headerImage then title, and the CREATOR rebuilds instances from
 * that sequence.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentInfoResponse implements Parcelable {


    /** Url de la imagen de cabecera */
    @SerializedName("headerImage")
    public String headerImage;

    /** Título */
    @SerializedName("title")
    public String title;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeString(this.title);
    }

    public ContentInfoResponse() {
    }

    /**
     * Reads strictly by position, so swapping these two lines, or the two in writeToParcel, would
     * put the title into headerImage.
     */
    protected ContentInfoResponse(Parcel in) {
        this.headerImage = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentInfoResponse> CREATOR = new Creator<ContentInfoResponse>() {
        @Override
        public ContentInfoResponse createFromParcel(Parcel source) {
            return new ContentInfoResponse(source);
        }

        @Override
        public ContentInfoResponse[] newArray(int size) {
            return new ContentInfoResponse[size];
        }
    };
}
