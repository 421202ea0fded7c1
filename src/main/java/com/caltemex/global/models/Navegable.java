/*
 * Maps a named navigation entry from JSON whose navegable key nests more entries of the same type,
 * so the data forms a tree. Parceling writes name, description and url, then recurses into the
 * child list. The Parcel constructor reads them back in the same order.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents Navegable - mapper for JSON
 */
public class Navegable implements Parcelable {

    @SerializedName("name") public String name;
    @SerializedName("description") public String description;
    @SerializedName("url") public String url;
    @SerializedName("navegable") public List<Navegable> mNavegables;

    /**
     * Parcelable implementation
     */
    protected Navegable(Parcel in) {
        name = in.readString();
        description = in.readString();
        url = in.readString();
        // The recursion stops at a null or empty child list, since createTypedArrayList returns
        // null for a null list and calls no CREATOR when there are no elements.
        mNavegables = in.createTypedArrayList(Navegable.CREATOR);
    }

    public static final Creator<Navegable> CREATOR = new Creator<Navegable>() {
        @Override
        public Navegable createFromParcel(Parcel in) {
            return new Navegable(in);
        }

        @Override
        public Navegable[] newArray(int size) {
            return new Navegable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeTypedList(mNavegables);
    }
}
