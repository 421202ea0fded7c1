/*
 * Holds one news item from JSON, with Gson filling the public fields by their serialized keys, and
 * parcels it for passing between Android components. The Parcel constructor used by CREATOR reads
 * the thirteen fields in exactly the order writeToParcel writes them. Boxed numbers travel as
 * typed values, strings as strings and the single flag as a byte. Only getters are offered,
 * several under names that differ from their fields, such as getNewWidgetImage for imgWidget.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class News implements Parcelable {

    /**
     * News DTO mapping
     */
    @SerializedName("id") public Integer id;
    @SerializedName("imgWidget") public String imgWidget;
    @SerializedName("imgDetail") public String imgDetail;
    @SerializedName("newTitle") public String newTitle;
    @SerializedName("newDescription") public String newDescription;
    @SerializedName("newAuthor") public String newAuthor;
    /**
     * The publication date is kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("newPublicDate") public String newPublicDate;
    /**
     * Primitive, so a missing key leaves false and the value is never null.
     */
    @SerializedName("newIsFromCyritro") public boolean newIsFromCyritro;
    @SerializedName("newShares") public Integer newShares;
    @SerializedName("newFavorites") public Integer newFavorites;
    @SerializedName("category") public String category;
    @SerializedName("videoUrl") public String videoUrl;
    @SerializedName("subscriptionCategory") public String subscriptionCategory;

    /**
     * Parcelable implementation
     */
    protected News(Parcel in) {
        // id, newShares and newFavorites travel as values that keep null. On read they
        // come back as written.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        imgWidget = in.readString();
        imgDetail = in.readString();
        newTitle = in.readString();
        newDescription = in.readString();
        newAuthor = in.readString();
        newPublicDate = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for the flag.
        newIsFromCyritro = in.readByte() != 0;
        newShares = (Integer) in.readValue(Integer.class.getClassLoader());
        newFavorites = (Integer) in.readValue(Integer.class.getClassLoader());
        // category and subscriptionCategory come from separate JSON keys and are kept in separate
        // fields.
        category = in.readString();
        videoUrl = in.readString();
        subscriptionCategory = in.readString();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(imgWidget);
        dest.writeString(imgDetail);
        dest.writeString(newTitle);
        dest.writeString(newDescription);
        dest.writeString(newAuthor);
        dest.writeString(newPublicDate);
        // One byte for the flag: 1 for true, 0 for false.
        dest.writeByte((byte) (newIsFromCyritro ? 1 : 0));
        // Integer fields are written as values here, so a null is kept.
        dest.writeValue(newShares);
        dest.writeValue(newFavorites);
        dest.writeString(category);
        dest.writeString(videoUrl);
        dest.writeString(subscriptionCategory);
    }

    /**
     * Getters & Setters
     */
    public Integer getId() {
        return id;
    }

    public String getNewWidgetImage() {
        return imgWidget;
    }

    public String getNewDetailImage() {
        return imgDetail;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public String getNewAuthor() {
        return newAuthor;
    }

    public String getNewPublicDate() {
        return newPublicDate;
    }

    /**
     * Boxes the primitive flag, so the result is never null even though the return type allows it.
     */
    public Boolean isNewIsFromCyritro() {
        return newIsFromCyritro;
    }

    public Integer getNewShares() {
        return newShares;
    }

    public Integer getNewFavorites() {
        return newFavorites;
    }

    public String getCategory() {
        return category;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubscriptionCategory() {
        return subscriptionCategory;
    }
}
