/*
 * A BaseItem subtype that adds no state; it exists as a distinct type and hands all parcel reading
 * and writing to BaseItem.
 */
package net.cyritro.libuniversiacore;

import android.os.Parcel;
import android.os.Parcelable;

public class Highlighted extends BaseItem {

    /**
     * Required by Parcelable so that an object read from a Parcel comes back as a Highlighted
     * rather than a plain BaseItem.
     */
    public static final Parcelable.Creator<Highlighted> CREATOR = new Parcelable.Creator<Highlighted>() {
        @Override
        public Highlighted createFromParcel(Parcel in) {
            return new Highlighted(in);
        }

        @Override
        public Highlighted[] newArray(int size) {
            return new Highlighted[size];
        }
    };

    public Highlighted() {}

    protected Highlighted(Parcel in) {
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
