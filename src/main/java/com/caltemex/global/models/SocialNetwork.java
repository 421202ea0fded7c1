/*
 * Holds one social-network entry with five public string fields, filled by Gson from JSON and
 * passed between components as a Parcelable.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialNetwork implements Parcelable {

    @Expose
    @SerializedName("socialId")
    public String socialId;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * The read order (name, socialId, channel, type, url) differs from the declaration order, but
     * it must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected SocialNetwork(Parcel in) {
        name = in.readString();
        socialId = in.readString();
        channel = in.readString();
        type = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(socialId);
        dest.writeString(channel);
        dest.writeString(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialNetwork> CREATOR = new Creator<SocialNetwork>() {
        @Override
        public SocialNetwork createFromParcel(Parcel in) {
            return new SocialNetwork(in);
        }

        @Override
        public SocialNetwork[] newArray(int size) {
            return new SocialNetwork[size];
        }
    };
}
