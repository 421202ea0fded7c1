/*
 * Gson builds the outer response and one NavTextContent for each element of the content array, and
 * both classes implement Parcelable so the whole screen can cross a Parcel. The outer
 * writeToParcel writes the header image and title, then hands the list to writeTypedList, which
 * calls each NavTextContent's writeToParcel. The constructor reverses this with
 * NavTextContent.CREATOR.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of a tabbed text screen: header image, title and one tab per content entry.
 */
public class NavTextItemResponse implements Parcelable {

    @SerializedName("headerImage")
    public String headerImage;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public List<NavTextContent> content;

    public NavTextItemResponse() {
    }

    /**
     * A tab: its title and its HTML text.
     */
    public static class NavTextContent implements Parcelable {

        /**
         * writeString and readString carry a missing title through the parcel as null.
         */
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;

        public NavTextContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.text);
        }

        /**
         * Reads title before text, matching writeToParcel; both are plain strings, so no class
         * loader is needed.
         */
        protected NavTextContent(Parcel in) {
            this.title = in.readString();
            this.text = in.readString();
        }

        /**
         * Nested CREATOR that the outer constructor uses to rebuild each tab.
         */
        public static final Creator<NavTextContent> CREATOR = new Creator<NavTextContent>() {
            @Override
            public NavTextContent createFromParcel(Parcel source) {
                return new NavTextContent(source);
            }

            @Override
            public NavTextContent[] newArray(int size) {
                return new NavTextContent[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeString(this.title);
        // Writes the list length and then each tab, so the tab order from the JSON is kept after
        // unparcelling.
        dest.writeTypedList(this.content);
    }

    protected NavTextItemResponse(Parcel in) {
        this.headerImage = in.readString();
        this.title = in.readString();
        this.content = in.createTypedArrayList(NavTextContent.CREATOR);
    }

    public static final Creator<NavTextItemResponse> CREATOR = new Creator<NavTextItemResponse>() {
        @Override
        public NavTextItemResponse createFromParcel(Parcel source) {
            return new NavTextItemResponse(source);
        }

        @Override
        public NavTextItemResponse[] newArray(int size) {
            return new NavTextItemResponse[size];
        }
    };
}
