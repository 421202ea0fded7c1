/*
 * Declares Retrofit calls against the YouTube Data API. Each method returns an unexecuted Call
 * that the caller runs with execute or enqueue. Every request passes the part list and the API key
 * as query parameters.
 */
package com.caltemex.network.api.youtube;

import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The YouTube Data API (v3) calls of the social screen: a channel by its user name or id, and a
 * page of a playlist's videos.
 */
public interface YoutubeApiInterface {

    /**
     * Both channel lookups use the same endpoint. They differ only in whether forUsername or id
     * selects the channel.
     */
    @GET("youtube/v3/channels")
    Call<YoutubeChannelsResponse> getYoutubeChannelInfoByUserName(@Query("part") String part,
                                                                  @Query("forUsername") String userName,
                                                                  @Query("key") String key);

    @GET("youtube/v3/channels")
    Call<YoutubeChannelsResponse> getYoutubeChannelInfoById(@Query("part") String part,
                                                            @Query("id") String channelId,
                                                            @Query("key") String key);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null pageToken requests the
     * first page. The token from a previous answer requests the page after it, up to maxResults
     * items.
     */
    @GET("youtube/v3/playlistItems")
    Call<YoutubePlaylistVideosResponse> getYoutubePlaylistVideos(@Query("part") String part,
                                                                 @Query("playlistId") String playlistId,
                                                                 @Query("maxResults") int maxResults,
                                                                 @Query("pageToken") String pageToken,
                                                                 @Query("key") String key);
}
