package com.caltemex.network.responses.youtube;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.YoutubeVideo;

import java.util.List;

/**
 * A page of the YouTube Data API "playlistItems" list; nextPageToken is null on the last page.
 */
public class YoutubePlaylistVideosResponse {

    @SerializedName("items")
    public List<YoutubeVideo> items;
    @SerializedName("nextPageToken")
    public String nextPageToken;
}
