/*
 * Gson maps the header image and the entry array onto the public fields. The Parcelable code
 * writes the image string before the entry list, which is the order the constructor reads them.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.Navegable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of a navigation list screen: header image and entries.
 */
public class NavListResponse implements Parcelable {

    @SerializedName("headerImage")
    public String headerImage;
    @SerializedName("navegable")
    public List<Navegable> navegable;

    public NavListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeTypedList(this.navegable);
    }

    /**
     * Reading in any order other than writeToParcel's would make the string read consume list
     * data, so the two methods must change together.
     */
    protected NavListResponse(Parcel in) {
        this.headerImage = in.readString();
        this.navegable = in.createTypedArrayList(Navegable.CREATOR);
    }

    public static final Creator<NavListResponse> CREATOR = new Creator<NavListResponse>() {
        @Override
        public NavListResponse createFromParcel(Parcel source) {
            return new NavListResponse(source);
        }

        @Override
        public NavListResponse[] newArray(int size) {
            return new NavListResponse[size];
        }
    };
}
