package net.cyritro.libuniversiacore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable item with no fields of its own; all state is written and read by BaseItem.
 */
public class Sortable extends BaseItem {

    public static final Parcelable.Creator<Sortable> CREATOR = new Parcelable.Creator<Sortable>() {
        @Override
        public Sortable createFromParcel(Parcel in) {
            return new Sortable(in);
        }

        @Override
        public Sortable[] newArray(int size) {
            return new Sortable[size];
        }
    };

    public Sortable() {}

    /**
     * Reads only the BaseItem part, matching writeToParcel.
     */
    protected Sortable(Parcel in) {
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
