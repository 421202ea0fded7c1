/*
 * One page of directory search results, holding the contacts plus total item and page counts. It
 * is parcelable so it can be passed between Android components, and each contact is written and
 * read by DirContact's own parcel code.
 */
package net.cyritro.dyndirectory.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DirContactsResponse implements Parcelable {

    @SerializedName("contacts")
    public List<DirContact> contacts;

    @SerializedName("totalItems")
    public int totalItems;

    @SerializedName("totalPages")
    public int totalPages;

    /**
     * The list is read first and the two counts after it, matching writeToParcel; the order of
     * these three reads must stay in step with the writes.
     */
    protected DirContactsResponse(Parcel in) {
        contacts = in.createTypedArrayList(DirContact.CREATOR);
        totalItems = in.readInt();
        totalPages = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(contacts);
        dest.writeInt(totalItems);
        dest.writeInt(totalPages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirContactsResponse> CREATOR = new Creator<DirContactsResponse>() {
        @Override
        public DirContactsResponse createFromParcel(Parcel in) {
            return new DirContactsResponse(in);
        }

        @Override
        public DirContactsResponse[] newArray(int size) {
            return new DirContactsResponse[size];
        }
    };
}
