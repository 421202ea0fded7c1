/*
 * Holds three widget lists from JSON, keyed "highlighted", "sortables" and "footer", and passes
 * them between components as a Parcelable. The element types come from an external library and are
 * rebuilt through their own CREATOR fields.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.cyritro.libuniversiacore.Footer;
import net.cyritro.libuniversiacore.Highlighted;
import net.cyritro.libuniversiacore.Sortable;

public class Widgets implements Parcelable {
    @SerializedName("highlighted")
    public List<Highlighted> highlighted;

    /**
     * The JSON key is plural while the field name is singular; Gson uses the annotation value.
     */
    @SerializedName("sortables")
    public List<Sortable> sortable;

    @SerializedName("footer")
    public List<Footer> footer;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The lists are written in the order highlighted, sortable, footer. A null list is written as
     * a marker and read back as null by createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(highlighted);
        dest.writeTypedList(sortable);
        dest.writeTypedList(footer);
    }

    /**
     * Reads the three lists in the same order as writeToParcel, each through its element type's
     * CREATOR.
     */
    protected Widgets(Parcel in) {
        highlighted = in.createTypedArrayList(Highlighted.CREATOR);
        sortable = in.createTypedArrayList(Sortable.CREATOR);
        footer = in.createTypedArrayList(Footer.CREATOR);
    }

    public static final Parcelable.Creator<Widgets> CREATOR = new Parcelable.Creator<Widgets>() {
        @Override
        public Widgets createFromParcel(Parcel source) {
            return new Widgets(source);
        }

        @Override
        public Widgets[] newArray(int size) {
            return new Widgets[size];
        }
    };
}
