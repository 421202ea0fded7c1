/*
 * Gson fills the four public fields from the subject JSON. The Parcelable code writes id, name,
 * group and page address in that order, and the constructor reads them back the same way.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Subject the user takes or teaches, with its group and the address of its page.
 */
public class Subject implements Parcelable {

    /**
     * Boxed, so a missing id stays null.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("subjectUrl")
    public String subjectUrl;

    public Subject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinct from 0, which writeInt could not do.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.groupName);
        dest.writeString(this.subjectUrl);
    }

    protected Subject(Parcel in) {
        // The cast back to Integer mirrors writeValue, so changing the field type means changing
        // both lines.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.groupName = in.readString();
        this.subjectUrl = in.readString();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
