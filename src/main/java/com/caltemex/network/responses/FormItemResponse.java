/*
 * Gson maps the content array onto a list of Content, and the Parcelable code carries that single
 * list through a Parcel with writeTypedList and createTypedArrayList.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of a forms screen: the forms the user can fill.
 */
public class FormItemResponse implements Parcelable {

    /**
     * Null if the JSON has no content key; the parcel round trip keeps that null rather than
     * turning it into an empty list.
     */
    @SerializedName("content")
    public List<Content> content;

    public FormItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.content);
    }

    protected FormItemResponse(Parcel in) {
        this.content = in.createTypedArrayList(Content.CREATOR);
    }

    public static final Creator<FormItemResponse> CREATOR = new Creator<FormItemResponse>() {
        @Override
        public FormItemResponse createFromParcel(Parcel source) {
            return new FormItemResponse(source);
        }

        @Override
        public FormItemResponse[] newArray(int size) {
            return new FormItemResponse[size];
        }
    };
}
