/*
 * Mirrors a YouTube Data API channel resource: an id plus three nested parts that Gson fills from
 * the JSON keys snippet, statistics and contentDetails. The outer class is a Parcelable. The
 * nested parts are plain Serializable classes, so they cross a Parcel by Java serialization rather
 * than field by field. Thumbnails and Thumbnail are also used by YoutubeVideo's snippet.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * YouTube channel as the YouTube Data API describes it (parts snippet, statistics and
 * contentDetails); its uploads playlist holds the videos the social screen lists.
 */
public class YoutubeChannel implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("snippet")
    public Snippet snippet;
    @SerializedName("statistics")
    public Statistics statistics;
    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    public YoutubeChannel() {
    }

    public static class Snippet implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("thumbnails")
        public Thumbnails thumbnails;
    }

    /**
     * Counts come as decimal strings.
     */
    public static class Statistics implements Serializable {
        @SerializedName("subscriberCount")
        public String subscriberCount;
        @SerializedName("videoCount")
        public String videoCount;
    }

    public static class ContentDetails implements Serializable {
        @SerializedName("relatedPlaylists")
        public RelatedPlaylists relatedPlaylists;
    }

    /**
     * Reached as contentDetails.relatedPlaylists.uploads. Any of those links may be null if the
     * answer lacked that part.
     */
    public static class RelatedPlaylists implements Serializable {
        /**
         * Id of the playlist of the channel's uploaded videos.
         */
        @SerializedName("uploads")
        public String uploads;
    }

    public static class Thumbnails implements Serializable {
        /**
         * The JSON key is default, a Java keyword, so the field carries another name and the
         * annotation maps it back.
         */
        @SerializedName("default")
        public Thumbnail defaultThumbnail;
        @SerializedName("medium")
        public Thumbnail medium;
        @SerializedName("high")
        public Thumbnail high;
    }

    public static class Thumbnail implements Serializable {
        @SerializedName("url")
        public String url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeSerializable serializes the whole nested object graph, Thumbnails and Thumbnail
        // included. Every nested class therefore has to stay Serializable, or parcelling fails at
        // runtime.
        dest.writeSerializable(this.snippet);
        dest.writeSerializable(this.statistics);
        dest.writeSerializable(this.contentDetails);
    }

    protected YoutubeChannel(Parcel in) {
        this.id = in.readString();
        // The casts rely on reading the parts back in the same order writeToParcel wrote them. A
        // null part written there comes back as null.
        this.snippet = (Snippet) in.readSerializable();
        this.statistics = (Statistics) in.readSerializable();
        this.contentDetails = (ContentDetails) in.readSerializable();
    }

    public static final Creator<YoutubeChannel> CREATOR = new Creator<YoutubeChannel>() {
        @Override
        public YoutubeChannel createFromParcel(Parcel source) {
            return new YoutubeChannel(source);
        }

        @Override
        public YoutubeChannel[] newArray(int size) {
            return new YoutubeChannel[size];
        }
    };
}
