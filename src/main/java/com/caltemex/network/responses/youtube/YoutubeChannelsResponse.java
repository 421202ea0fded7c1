package com.caltemex.network.responses.youtube;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.YoutubeChannel;

import java.util.List;

/**
 * Answer of the YouTube Data API "channels" list.
 */
public class YoutubeChannelsResponse {

    @SerializedName("items")
    public List<YoutubeChannel> items;
}
