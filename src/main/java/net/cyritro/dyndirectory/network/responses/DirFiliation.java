/*
 * One filiation of a contact: description, ou, businessCategory, email, phone, postalAddress and
 * others, each a string that Gson fills from the same-named JSON key and that Parcel carries in a
 * fixed order.
 */
package net.cyritro.dyndirectory.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DirFiliation implements Parcelable {

    @SerializedName("description")
    public String description;

    @SerializedName("ou")
    public String ou;

    @SerializedName("businessCategory")
    public String businessCategory;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("postalAddress")
    public String postalAddress;

    @SerializedName("others")
    public String others;

    /**
     * Seven strings are read in the same order writeToParcel writes them. Because all share one
     * type, a mismatched order would not fail; it would put values in the wrong fields without any
     * error.
     */
    protected DirFiliation(Parcel in) {
        description = in.readString();
        ou = in.readString();
        businessCategory = in.readString();
        email = in.readString();
        phone = in.readString();
        postalAddress = in.readString();
        others = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(ou);
        dest.writeString(businessCategory);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(postalAddress);
        dest.writeString(others);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * DirContact's createTypedArrayList uses this to rebuild its filiations list.
     */
    public static final Creator<DirFiliation> CREATOR = new Creator<DirFiliation>() {
        @Override
        public DirFiliation createFromParcel(Parcel in) {
            return new DirFiliation(in);
        }

        @Override
        public DirFiliation[] newArray(int size) {
            return new DirFiliation[size];
        }
    };
}
