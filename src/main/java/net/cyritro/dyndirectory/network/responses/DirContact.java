/*
 * Directory contact that Gson fills from a search response and that is passed between Android
 * components as a Parcelable, with its nested filiations parcelled through DirFiliation.CREATOR.
 */
package net.cyritro.dyndirectory.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirContact implements Parcelable {

    @SerializedName("uid")
    public String uid;

    @SerializedName("cn")
    public String cn;

    @SerializedName("photo")
    public String photo;

    @SerializedName("emails")
    public List<String> emails;

    @SerializedName("phones")
    public List<String> phones;

    @SerializedName("filiations")
    public List<DirFiliation> filiations;

    @SerializedName("others")
    public String others;

    /**
     * Reads fields in exactly the order writeToParcel writes them: uid, cn, photo, emails, phones,
     * filiations, others. Adding or moving a field means changing both methods together, or every
     * later field is read from the wrong slot.
     */
    protected DirContact(Parcel in) {
        uid = in.readString();
        cn = in.readString();
        photo = in.readString();
        emails = in.createStringArrayList();
        phones = in.createStringArrayList();
        filiations = in.createTypedArrayList(DirFiliation.CREATOR);
        others = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(cn);
        dest.writeString(photo);
        dest.writeStringList(emails);
        dest.writeStringList(phones);
        dest.writeTypedList(filiations);
        dest.writeString(others);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in DirContactsResponse uses this to rebuild each contact from the
     * parcel.
     */
    public static final Creator<DirContact> CREATOR = new Creator<DirContact>() {
        @Override
        public DirContact createFromParcel(Parcel in) {
            return new DirContact(in);
        }

        @Override
        public DirContact[] newArray(int size) {
            return new DirContact[size];
        }
    };
}
