/*
 * Fetches YouTube channel details and playlist pages through an injected Retrofit interface and
 * hands each result to a listener supplied by the caller. Callers get one shared instance from
 * newInstance, and its constructor fills the api field from the application's component. Each
 * request stores its Call in a field, and the cancel methods act on that stored call. Results
 * arrive asynchronously through enqueue: the listener gets either the response body or the failure
 * message.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;
import com.caltemex.utils.logs.AppLog;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiacore.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeRepository extends BaseRepository
{
    /**
     * Filled in by injectDeps in the constructor; it stays null if the app component was
     * unavailable, and getYoutubePlaylistVideos checks for that case.
     */
    @Inject
    @Named("ApiServicesYoutubeNotSecured")
    YoutubeApiInterface api;

    public interface YoutubeChannelsListener
    {
        void onYoutubeInfoReceived(YoutubeChannelsResponse youtubeChannelsResponse);
        void onYoutubeInfoError(String error);
    }

    public interface YoutubePlayListListener
    {
        void onYoutubeInfoReceived(YoutubePlaylistVideosResponse playlistVideosResponse);
        void onYoutubeInfoError(String error);
    }

    public final static String TAG = "YoutubeRepository";

    //CACHED INSTANCE (SINGLETON)
    private static YoutubeRepository instance;
    //CALLS CACHED
    private Call<YoutubeChannelsResponse> channelsCall;
    /**
     * Each field holds only the latest request of its kind, because a new request overwrites it;
     * the cancel methods reach only that latest call.
     */
    private Call<YoutubePlaylistVideosResponse> playlistCall;

    /**
     * Injection runs only when both the application instance and its component exist. Otherwise
     * the constructor logs and, if the application exists, restarts the app, leaving api null.
     */
    public YoutubeRepository()
    {
        super();
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    /**
     * Creates the cached instance on first use under a class lock, so concurrent first calls still
     * build only one; every later call returns the same object.
     */
    public static YoutubeRepository newInstance()
    {
        synchronized (YoutubeRepository.class)
        {
            if(instance == null)
                instance = new YoutubeRepository();
        }
        return instance;
    }

    /**
     * Chooses the lookup by precedence: a non-empty socialId is sent as a user name, otherwise a
     * non-empty channel is sent as a channel id. For example, socialId "" with channel "abc" takes
     * the id branch. With neither, it logs and returns without ever calling the listener.
     */
    public void getYoutubeChannel(SocialNetwork socialNetwork, YoutubeChannelsListener channelsListener)
    {
        if (socialNetwork.socialId != null && !socialNetwork.socialId.isEmpty()) {
            channelsCall = api.getYoutubeChannelInfoByUserName(
                    "snippet,contentDetails,statistics",
                    socialNetwork.socialId,
                    ApiUtils.getKey("Produccion", "upsa"));
        } else if (socialNetwork.channel != null && !socialNetwork.channel.isEmpty()) {
            channelsCall = api.getYoutubeChannelInfoById(
                    "snippet,contentDetails,statistics",
                    socialNetwork.channel,
                    ApiUtils.getKey("Produccion", "upsa"));
        } else {
            AppLog.i(TAG,"getYoutubeChannel: SOCIAL_ID Y CHANNEL SON NULL");
            return;
        }

        // Retrofit calls onResponse for any HTTP reply, and body() is null when the reply is not
        // successful, so the listener can receive null.
        channelsCall.enqueue(new Callback<YoutubeChannelsResponse>() {
            @Override
            public void onResponse(Call<YoutubeChannelsResponse> call, Response<YoutubeChannelsResponse> response) {
                channelsListener.onYoutubeInfoReceived(response.body());
            }

            @Override
            public void onFailure(Call<YoutubeChannelsResponse> call, Throwable t) {
                channelsListener.onYoutubeInfoError(t.getMessage());
            }
        });
    }

    /**
     * Requests one page of at most 10 playlist items, where pageToken selects the page and null
     * gives the first. If api was never injected, the callback gets "API Not injected" instead,
     * provided it is not null.
     */
    public void getYoutubePlaylistVideos(String playList, String pageToken, YoutubePlayListListener callback)
    {
        if (api != null) {
            playlistCall = api.getYoutubePlaylistVideos(
                    "snippet,contentDetails",
                    playList,
                    10,
                    pageToken,
                    ApiUtils.getKey("Produccion", "upsa"));

            playlistCall.enqueue(new Callback<YoutubePlaylistVideosResponse>() {
                @Override
                public void onResponse(Call<YoutubePlaylistVideosResponse> call, Response<YoutubePlaylistVideosResponse> response) {
                    callback.onYoutubeInfoReceived(response.body());
                }

                @Override
                public void onFailure(Call<YoutubePlaylistVideosResponse> call, Throwable t) {
                    callback.onYoutubeInfoError(t.getMessage());
                }
            });
        }
        else if (callback != null)
            callback.onYoutubeInfoError("API Not injected");
    }

    /**
     * In Retrofit, cancelling a pending call delivers onFailure, so the listener's error method
     * runs with the cancellation message.
     */
    public void cancelChannelsCall()
    {
        if (channelsCall != null)
            channelsCall.cancel();
    }

    public void cancelPlaylistCall()
    {
        if (playlistCall != null)
            playlistCall.cancel();
    }
}
