/*
 * Gson fills the image, news list, pagination and token from the JSON. The Parcelable code writes
 * them in that same order, and the Parcel constructor follows it when reading them back.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.News;
import com.caltemex.global.models.Pagination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of news of a news screen, its header image and the new access token.
 */
public class NewsItemResponse implements Parcelable {

    @SerializedName("headerImage")
    public String headerImage;
    @SerializedName("news")
    public List<News> news;
    @SerializedName("pagination")
    public Pagination pagination;
    @SerializedName("accessToken")
    public String accessToken;

    public NewsItemResponse() {
    }

    /**
     * Only the pagination has a getter; the other fields are public and read directly.
     */
    public Pagination getPagination() {
        return pagination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerImage);
        dest.writeTypedList(this.news);
        // A null pagination is written as a null marker and comes back null.
        dest.writeParcelable(this.pagination, flags);
        dest.writeString(this.accessToken);
    }

    protected NewsItemResponse(Parcel in) {
        this.headerImage = in.readString();
        this.news = in.createTypedArrayList(News.CREATOR);
        // writeParcelable also stores the class name, so reading needs a class loader that can
        // find Pagination.
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.accessToken = in.readString();
    }

    public static final Creator<NewsItemResponse> CREATOR = new Creator<NewsItemResponse>() {
        @Override
        public NewsItemResponse createFromParcel(Parcel source) {
            return new NewsItemResponse(source);
        }

        @Override
        public NewsItemResponse[] newArray(int size) {
            return new NewsItemResponse[size];
        }
    };
}
