/*
 * Gson fills the private fields from the category JSON, and the getters expose them read-only. The
 * Parcelable code writes id, name and colour in that order, and the constructor reads them back
 * the same way.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Category of events, shown as a filter chip with its colour.
 */
public class EventCategory implements Parcelable {

    /**
     * Boxed Integer, so a category without an id stays null instead of 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;

    public EventCategory() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null id survives the round trip;
        // readValue returns an Object that the constructor casts back to Integer.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    protected EventCategory(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
    }

    public static final Creator<EventCategory> CREATOR = new Creator<EventCategory>() {
        @Override
        public EventCategory createFromParcel(Parcel source) {
            return new EventCategory(source);
        }

        @Override
        public EventCategory[] newArray(int size) {
            return new EventCategory[size];
        }
    };
}
