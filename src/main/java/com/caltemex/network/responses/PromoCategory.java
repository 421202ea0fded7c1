/*
 * Gson fills the private id, name and colour from the JSON, and the getters expose them. The
 * Parcelable code writes them as id, name, colour, and the constructor reads them in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Category of promotions, shown as a filter chip with its colour; its id goes into the filter.
 */
public class PromoCategory implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;

    public PromoCategory() {
    }

    /**
     * Boxed, so a missing id comes back as null; unboxing it straight into an int would throw.
     */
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
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    protected PromoCategory(Parcel in) {
        // The cast is needed because readValue returns Object; writeValue tagged the value, so a
        // null id reads back as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
    }

    public static final Creator<PromoCategory> CREATOR = new Creator<PromoCategory>() {
        @Override
        public PromoCategory createFromParcel(Parcel source) {
            return new PromoCategory(source);
        }

        @Override
        public PromoCategory[] newArray(int size) {
            return new PromoCategory[size];
        }
    };
}
