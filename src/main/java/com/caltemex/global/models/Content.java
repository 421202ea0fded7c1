/*
 * Holds a content record from JSON, made of an id, an email, a title, a description and a list of
 * fields. It is flattened into a Parcel so it can pass between Android components. writeToParcel
 * and the Parcel constructor used by CREATOR handle the five fields in the same order. The field
 * list travels element by element through ContentField's CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content implements Parcelable {
    @SerializedName("id") public Integer id;
    @SerializedName("email") public String email;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("fields") public List<ContentField> fields;


    public Content() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, and readValue restores it as null.
        dest.writeValue(this.id);
        dest.writeString(this.email);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // A null field list is written as size -1 and read back as null.
        dest.writeTypedList(this.fields);
    }

    protected Content(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.email = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.fields = in.createTypedArrayList(ContentField.CREATOR);
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
