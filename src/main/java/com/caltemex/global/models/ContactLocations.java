/*
 * Gson fills the contact data from the JSON, while the screen sets the tag afterwards. Parcelable
 * carries every field except the tag, so a copy made from a Parcel has tag 0 until it is set
 * again.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact item of the contact screen: name, e-mail, phone, address and, when it has one, its place
 * on the map. The tag is the 1-based number the screen gives the item and draws on its marker.
 */
public class ContactLocations implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("address")
    public String address;
    /**
     * Only this flag says whether there is a place on the map: the coordinates below are
     * primitives and stay 0.0 when the JSON omits them.
     */
    @SerializedName("hasLocation")
    public boolean hasLocation;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /**
     * transient makes Gson skip it, and writeToParcel does not write it either, so it never comes
     * from the backend or survives a Parcel.
     */
    public transient int tag;

    public ContactLocations() {
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        // Stored as a byte, 1 for true and 0 for false; reading treats any non-zero byte as true.
        dest.writeByte(this.hasLocation ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected ContactLocations(Parcel in) {
        this.name = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        // Reads the fields back in the exact order writeToParcel wrote them.
        this.hasLocation = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<ContactLocations> CREATOR = new Creator<ContactLocations>() {
        @Override
        public ContactLocations createFromParcel(Parcel source) {
            return new ContactLocations(source);
        }

        @Override
        public ContactLocations[] newArray(int size) {
            return new ContactLocations[size];
        }
    };
}
