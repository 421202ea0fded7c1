/*
 * Each request method makes a new live data for its result, sets its loading flag to true and
 * gives the repository a listener that clears the flag, then sets either the result or the error
 * message. The loading and error live data are shared by all calls of the same kind, so with two
 * channel requests under way loadingChannels turns false at the first answer. The cancel methods
 * only call the repository.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

/**
 * YouTube channel of a social network and its uploaded videos, page by page, through
 * YoutubeRepository; loading and error messages of each kind of request are kept apart.
 */
public class YoutubeViewModel extends ViewModel {

    /**
     * Shared by every request of its kind; views observe them through the getters at the end.
     */
    private final MutableLiveData<Boolean> loadingChannels = new MutableLiveData<>();
    private final MutableLiveData<String> errorChannels = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingPlaylist = new MutableLiveData<>();
    private final MutableLiveData<String> errorPlaylist = new MutableLiveData<>();

    private final YoutubeRepository repository;

    public YoutubeViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(YoutubeRepository.class);
    }

    public MutableLiveData<YoutubeChannelsResponse> getYoutubeChannels(SocialNetwork socialNetwork) {
        // New for each call, so an observer of one request never gets another request's answer.
        final MutableLiveData<YoutubeChannelsResponse> channels = new MutableLiveData<>();
        // LiveData.setValue works only on the main thread, so this method and the repository's
        // callbacks have to run there.
        loadingChannels.setValue(true);
        repository.getYoutubeChannel(socialNetwork, new YoutubeRepository.YoutubeChannelsListener() {
            @Override
            public void onYoutubeInfoReceived(YoutubeChannelsResponse youtubeChannelsResponse) {
                // The flag is cleared before the result is set, so an observer of the result
                // already sees loading as false.
                loadingChannels.setValue(false);
                channels.setValue(youtubeChannelsResponse);
            }

            @Override
            public void onYoutubeInfoError(String error) {
                loadingChannels.setValue(false);
                // On error the returned live data gets no value; only errorChannels tells the
                // view.
                errorChannels.setValue(error);
            }
        });
        return channels;
    }

    /**
     * playList and pageToken go to the repository as given.
     */
    public MutableLiveData<YoutubePlaylistVideosResponse> getYoutubePlayListVideos(String playList, String pageToken) {
        final MutableLiveData<YoutubePlaylistVideosResponse> videos = new MutableLiveData<>();
        loadingPlaylist.setValue(true);
        repository.getYoutubePlaylistVideos(playList, pageToken, new YoutubeRepository.YoutubePlayListListener() {
            @Override
            public void onYoutubeInfoReceived(YoutubePlaylistVideosResponse playlistVideosResponse) {
                loadingPlaylist.setValue(false);
                videos.setValue(playlistVideosResponse);
            }

            @Override
            public void onYoutubeInfoError(String error) {
                loadingPlaylist.setValue(false);
                // As with channels, the returned videos live data stays without a value on error.
                errorPlaylist.setValue(error);
            }
        });
        return videos;
    }

    public void cancelChannelsRequest() {
        // Nothing here resets loadingChannels; it changes only when the repository calls the
        // listener.
        repository.cancelChannelsCall();
    }

    public void cancelPlayListRequest() {
        repository.cancelPlaylistCall();
    }

    public MutableLiveData<Boolean> getLoadingChannels() {
        return loadingChannels;
    }

    public MutableLiveData<String> getErrorChannels() {
        return errorChannels;
    }

    public MutableLiveData<Boolean> getLoadingPlaylist() {
        return loadingPlaylist;
    }

    public MutableLiveData<String> getErrorPlaylist() {
        return errorPlaylist;
    }
}
