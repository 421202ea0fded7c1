/*
 * Gson maps the two JSON strings onto public fields, and the Parcelable code writes the image and
 * then the text, reading them back in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a simple text screen: header image and an HTML text.
 */
public class SimpleTextItemResponse implements Parcelable {

    @SerializedName("headerImage")
    public String headerImage;
    /**
     * Stored as received; this class does not parse or strip the HTML.
     */
    @SerializedName("text")
    public String text;

    public SimpleTextItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeString(this.text);
    }

    /**
     * Both fields may be null after reading, since writeString carries null through.
     */
    protected SimpleTextItemResponse(Parcel in) {
        this.headerImage = in.readString();
        this.text = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild the response from a Parcel.
     */
    public static final Creator<SimpleTextItemResponse> CREATOR = new Creator<SimpleTextItemResponse>() {
        @Override
        public SimpleTextItemResponse createFromParcel(Parcel source) {
            return new SimpleTextItemResponse(source);
        }

        @Override
        public SimpleTextItemResponse[] newArray(int size) {
            return new SimpleTextItemResponse[size];
        }
    };
}
