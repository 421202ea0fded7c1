/*
 * Mirrors one YouTube playlist item: an item id, a snippet with title, channel name, publish time
 * and thumbnails, and contentDetails with the id of the video itself. Like YoutubeChannel, it is a
 * Parcelable whose nested parts cross the Parcel by Java serialization. Its snippet reuses
 * YoutubeChannel.Thumbnails.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Item of a YouTube playlist as the YouTube Data API describes it (parts snippet and
 * contentDetails): title, channel, thumbnails and the id of the video to play.
 */
public class YoutubeVideo implements Parcelable {

    /**
     * This id names the playlist entry; the video to play is contentDetails.videoId.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("snippet")
    public Snippet snippet;
    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    public YoutubeVideo() {
    }

    public static class Snippet implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("channelTitle")
        public String channelTitle;
        /**
         * ISO 8601 date and time.
         */
        @SerializedName("publishedAt")
        public String publishedAt;
        /**
         * Reusing YoutubeChannel.Thumbnails ties this snippet's serialized form to that class, so
         * a change there affects both.
         */
        @SerializedName("thumbnails")
        public YoutubeChannel.Thumbnails thumbnails;
    }

    public static class ContentDetails implements Serializable {
        @SerializedName("videoId")
        public String videoId;
        /**
         * ISO 8601 date and time.
         */
        @SerializedName("videoPublishedAt")
        public String videoPublishedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The order id, snippet, contentDetails must match the constructor's reads. A null part is
        // written and read back as null.
        dest.writeSerializable(this.snippet);
        dest.writeSerializable(this.contentDetails);
    }

    protected YoutubeVideo(Parcel in) {
        this.id = in.readString();
        this.snippet = (Snippet) in.readSerializable();
        this.contentDetails = (ContentDetails) in.readSerializable();
    }

    public static final Creator<YoutubeVideo> CREATOR = new Creator<YoutubeVideo>() {
        @Override
        public YoutubeVideo createFromParcel(Parcel source) {
            return new YoutubeVideo(source);
        }

        @Override
        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };
}
