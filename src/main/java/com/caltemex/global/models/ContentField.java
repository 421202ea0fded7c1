/*
 * Gson fills a form field from the JSON, or code builds one with the three-argument constructor;
 * Parcelable lets it be passed between Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Field of a form: its label, its kind (a FieldType value) and whether it must be filled.
 */
public class ContentField implements Parcelable {

    @SerializedName("name")
    public String name;
    /**
     * Kept as a plain String holding a FieldType value, for example "area" for a text area, so a
     * kind the backend adds still parses.
     */
    @SerializedName("type")
    public String type;
    /**
     * A primitive, so it is false when the JSON leaves it out.
     */
    @SerializedName("required")
    public boolean required;

    public ContentField() {
    }

    /**
     * Builds a field in code with the same three values Gson would set.
     */
    public ContentField(String name, String type, boolean required) {
        this.name = name;
        this.type = type;
        this.required = required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        // The boolean is written as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    protected ContentField(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.required = in.readByte() != 0;
    }

    public static final Creator<ContentField> CREATOR = new Creator<ContentField>() {
        @Override
        public ContentField createFromParcel(Parcel source) {
            return new ContentField(source);
        }

        @Override
        public ContentField[] newArray(int size) {
            return new ContentField[size];
        }
    };
}
