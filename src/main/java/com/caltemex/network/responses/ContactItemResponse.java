/*
 * Gson maps the four JSON keys onto the public fields. The Parcelable code lets a screen pass this
 * content on through a Parcel, writing and reading the fields in one fixed order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.ContactLocations;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of a contact screen: header image, text and the contact items; hasLocations tells
 * whether the items are shown on a map.
 */
public class ContactItemResponse implements Parcelable {

    @SerializedName("headerImage")
    public String headerImage;
    @SerializedName("text")
    public String text;
    /**
     * Primitive, so a missing key leaves false rather than null.
     */
    @SerializedName("hasLocations")
    public boolean hasLocations;
    @SerializedName("locations")
    public List<ContactLocations> locations;

    public ContactItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeString(this.text);
        // The flag travels as one byte, 1 for true and 0 for false, and the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.hasLocations ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.locations);
    }

    protected ContactItemResponse(Parcel in) {
        this.headerImage = in.readString();
        this.text = in.readString();
        this.hasLocations = in.readByte() != 0;
        // Reads the locations after the flag, matching the write order; a list written as null
        // comes back null, not empty.
        this.locations = in.createTypedArrayList(ContactLocations.CREATOR);
    }

    public static final Creator<ContactItemResponse> CREATOR = new Creator<ContactItemResponse>() {
        @Override
        public ContactItemResponse createFromParcel(Parcel source) {
            return new ContactItemResponse(source);
        }

        @Override
        public ContactItemResponse[] newArray(int size) {
            return new ContactItemResponse[size];
        }
    };
}
