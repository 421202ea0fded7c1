package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Academic year of the marks screen: its id (sent to ask for its marks), its description and
 * whether it is the selected one ("S").
 */
public class Course implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("descripcion")
    public String descripcion;
    @SerializedName("sel")
    public String sel;

    public Course() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.descripcion);
        dest.writeString(this.sel);
    }

    protected Course(Parcel in) {
        this.id = in.readString();
        this.descripcion = in.readString();
        this.sel = in.readString();
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
