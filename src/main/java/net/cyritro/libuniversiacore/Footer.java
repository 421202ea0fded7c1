/*
 * A BaseItem subtype with no fields of its own, so it hands all parcel reading and writing to
 * BaseItem.
 */
package net.cyritro.libuniversiacore;

import android.os.Parcel;
import android.os.Parcelable;

public class Footer extends BaseItem {

    /**
     * Android uses this creator to rebuild Footer objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Footer> CREATOR = new Parcelable.Creator<Footer>() {
        @Override
        public Footer createFromParcel(Parcel in) {
            return new Footer(in);
        }

        @Override
        public Footer[] newArray(int size) {
            return new Footer[size];
        }
    };

    public Footer()  {
    }

    protected Footer(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
