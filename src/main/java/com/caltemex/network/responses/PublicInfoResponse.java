/*
 * Holds a video link, a subtitle and a list of public BaseItem entries, mapped from JSON by Gson
 * key names or passed to the three-argument constructor. As a Parcelable it writes the two strings
 * and then the typed item list. The Parcel constructor reads them in that order, using
 * BaseItem.CREATOR for the items.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

public class PublicInfoResponse implements Parcelable {

    @SerializedName("videoLink")
    public String videoLink;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("publicItems")
    public List<BaseItem> publicItems;

    /**
     * Stores the given list reference as is, so later changes made through the caller's list also
     * show in publicItems.
     */
    public PublicInfoResponse(String videoLink, String subtitle, List<BaseItem> publicItems) {
        this.videoLink = videoLink;
        this.subtitle = subtitle;
        this.publicItems = publicItems;
    }

    protected PublicInfoResponse(Parcel in) {
        this.videoLink = in.readString();
        this.subtitle = in.readString();
        this.publicItems = in.createTypedArrayList(BaseItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoLink);
        dest.writeString(this.subtitle);
        dest.writeTypedList(this.publicItems);
    }

    public static final Creator<PublicInfoResponse> CREATOR = new Creator<PublicInfoResponse>() {
        @Override
        public PublicInfoResponse createFromParcel(Parcel in) {
            return new PublicInfoResponse(in);
        }

        @Override
        public PublicInfoResponse[] newArray(int size) {
            return new PublicInfoResponse[size];
        }
    };

    @Override
    public String toString() {
        // videoLink and subtitle are quoted; the item list prints through the list's own toString.
        return "PublicInfoResponse{" +
                "videoLink='" + videoLink + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", publicItems=" + publicItems +
                '}';
    }
}
