/*
 * Shows a YouTube channel's uploaded videos in a list that can page and refresh. Loading happens
 * in two steps: loadChannels asks the view model for the channel, then onChannelsReceived takes
 * the first channel and requests a page of its uploads playlist, which showVideos puts into the
 * adapter. The adapter receives this fragment, and the public methods loadMorePlayListVideos and
 * showPlayerFragment page the list and open a video. The action bar shows the network's name while
 * the fragment is resumed and switches back to the passed title in onStop.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialYoutubeBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.social.mvvm.activities.YoutubePlayerActivity;
import com.caltemex.features.social.mvvm.fragments.youtube.YoutubeVideosAdapter;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel.YoutubeViewModel;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.global.models.YoutubeVideo;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

public class YoutubeFragment extends BaseFragment
{
    public static final String TAG = "YoutubeFragment";

    private FragmentSocialYoutubeBinding binding;
    private YoutubeVideosAdapter videosAdapter = null;
    private YoutubeViewModel viewModel;
    private String title;
    private SocialNetwork socialNetwork;
    /**
     * Both LiveData fields are kept so the previous one's observers can be removed before a new
     * one is requested; otherwise an older stream could still deliver into the handlers.
     */
    private MutableLiveData<YoutubeChannelsResponse> channelsLiveData;
    private MutableLiveData<YoutubePlaylistVideosResponse> playlistLiveData;

    /**
     * Arguments are kept in fields and in a Bundle, so a fragment that the system recreates gets
     * them back in onCreateView.
     */
    public static YoutubeFragment newInstance(SocialNetwork socialNetwork, String title)
    {
        YoutubeFragment fragment = new YoutubeFragment();
        fragment.socialNetwork = socialNetwork;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putParcelable("socialNetwork", socialNetwork);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Fields set by newInstance are lost when the system recreates the fragment, so they are
        // read back from the arguments only when socialNetwork is still null.
        if (socialNetwork == null && getArguments() != null) {
            socialNetwork = getArguments().getParcelable("socialNetwork");
            title = getArguments().getString("title");
        }
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(YoutubeViewModel.class);
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // root to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_youtube, container, false);

        //DELAY CHANNEL OBSERVATION AND CONTENT LOADING
        Handler providersHandler = new Handler();
        long providersDelay = 300;
        // observeChannels runs 300 ms later, after the view is returned; it is skipped if the
        // fragment's view is gone by then.
        providersHandler.postDelayed(() -> {
            if (getView() != null)
                observeChannels();
        }, providersDelay);

        //SET TITLE
        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(socialNetwork.name);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The list's own size does not depend on its content, so the layout can skip remeasuring
        // when items change.
        binding.youtubeList.setHasFixedSize(true);
        binding.youtubeList.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        //SWIPE-TO-REFRESH
        binding.swipeRefresh.setOnRefreshListener(this::startRefresh);
    }

    private void startRefresh()
    {
        binding.swipeRefresh.setRefreshing(true);
        refresh();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cancels both pending requests so no response is handled for a stopped fragment, then
        // restores the title given to newInstance.
        viewModel.cancelChannelsRequest();
        viewModel.cancelPlayListRequest();
        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResume()
    {
        // Sets the network's name again, because onStop replaced it with title.
        super.onResume();
        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(socialNetwork.name);
    }

    /**
     * IMPLEMENTACION DE LIVEDATA AL LIVECHANNEL DEL VIEWMODEL ASOCIADO
     */
    private void observeChannels()
    {
        // These observers follow the activity's lifecycle rather than the view's, and their
        // handlers are empty.
        viewModel.getErrorChannels().observe(getCompatActivity(), YoutubeFragment::onChannelsError);
        viewModel.getLoadingChannels().observe(getCompatActivity(), YoutubeFragment::onChannelsLoading);

        // A null pageToken asks for the first playlist page.
        loadChannels(null);
    }

    /**
     * LLAMADA A LA INFO DEL CHANNEL - FIRST STEP
     */
    private void loadChannels(String pageToken)
    {
        AppLog.i(TAG,"observeYoutubeChannels: pageToken -> " + pageToken);

        // Observers on the old LiveData are bound to the view lifecycle and removed here.
        if (channelsLiveData != null)
            channelsLiveData.removeObservers(getViewLifecycleOwner());
        // Every call, including one for a later page, fetches the channel again, because the
        // playlist id comes from the channel response.
        channelsLiveData = viewModel.getYoutubeChannels(socialNetwork);
        // The lambda captures pageToken, so the same page is requested once the channel arrives.
        channelsLiveData.observe(getViewLifecycleOwner(), channelsResponse -> onChannelsReceived(pageToken, channelsResponse));
    }

    /**
     * LOAD YOUTUBE PLAYLIST
     */
    private void onChannelsReceived(String pageToken, YoutubeChannelsResponse channelsResponse)
    {
        // A null response, null items or an empty list shows a general error toast and loads no
        // videos; otherwise only the first channel is used.
        if(channelsResponse != null && channelsResponse.items != null && channelsResponse.items.size()>0) {

            YoutubeChannel mChannel = channelsResponse.items.get(0); //SOLO DEBERIA DEVOLVERSE UN CANAL DE DATOS PARA EL CHANNEl_ID

            loadPlaylist(mChannel, pageToken);
        } else
        {
            //LOAD ERROR GENERAL AL OBTENER CANALES
            NavigationManager.showCustomToast(getCompatActivity().getApplicationContext(), getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        }
    }

    /**
     * LOAD YOUTUBE PLAYLIST
     */
    private void loadPlaylist(YoutubeChannel mChannel, String pageToken)
    {
        viewModel.getLoadingPlaylist().observe(getCompatActivity(), YoutubeFragment::onPlaylistLoading);
        viewModel.getErrorPlaylist().observe(getCompatActivity(), YoutubeFragment::onPlaylistError);

        if (playlistLiveData != null) playlistLiveData.removeObservers(getViewLifecycleOwner());
        // The channel's uploads playlist id is requested at pageToken, and a null token gives the
        // first page.
        playlistLiveData = viewModel.getYoutubePlayListVideos(mChannel.contentDetails.relatedPlaylists.uploads, pageToken);
        playlistLiveData.observe(getViewLifecycleOwner(), playlistResponse -> onPlaylistReceived(mChannel, playlistResponse));
    }

    /**
     * SHOW RECEIVED PLAYLIST VIDEOS
     */
    private void onPlaylistReceived(YoutubeChannel mChannel, YoutubePlaylistVideosResponse playlistResponse)
    {
        showVideos(mChannel, playlistResponse);
    }



    private static void onChannelsError(String s)
    {
    }

    private static void onChannelsLoading(Boolean aBoolean)
    {
    }

    private static void onPlaylistLoading(Boolean aBoolean)
    {
    }

    private static void onPlaylistError(String s)
    {
    }

    private void showVideos(YoutubeChannel mYoutubeChannel, YoutubePlaylistVideosResponse mVideos)
    {
        // The list is made visible once data arrives, in case the layout hid it.
        if(binding.youtubeList.getVisibility() == View.GONE)
            binding.youtubeList.setVisibility(View.VISIBLE);

        // The first response creates the adapter with the channel; later responses append to it.
        // A refresh clears the adapter so the list starts again.
        if(binding.youtubeList.getAdapter() == null){
            // The adapter gets the list view and this fragment, alongside the channel and the
            // first page.
            videosAdapter = new YoutubeVideosAdapter(getActivity(), mYoutubeChannel, mVideos, binding.youtubeList, this);
            binding.youtubeList.setAdapter(videosAdapter);
        }else
            videosAdapter.addVideos(mVideos);

        // Rebinds every row after the adapter is created or a page is appended.
        binding.youtubeList.getAdapter().notifyDataSetChanged();
    }


    /**
     * Removing the scroll listeners and the adapter makes the next showVideos build a new adapter
     * from the first page. The spinner is stopped right away, before the request finishes.
     */
    public void refresh() {
        binding.youtubeList.clearOnScrollListeners();
        binding.youtubeList.setAdapter(null);
        observeChannels();
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Paging goes through the channel lookup again with the token. Because the adapter already
     * exists, showVideos appends the new page instead of replacing the list.
     */
    public void loadMorePlayListVideos(String pageToken)
    {
        loadChannels(pageToken);
    }

    /**
     * Starts the player activity with the video and channel as extras and a shared-element
     * transition on mRootLayout named "youtube". If that start throws, it logs and starts the
     * activity without the animation.
     */
    public void showPlayerFragment(Activity mActivity, RelativeLayout mRootLayout, YoutubeChannel yChannel, YoutubeVideo yVideo)
    {
        final Intent intent = new Intent(mActivity, YoutubePlayerActivity.class);
        intent.putExtra("youtubeVideo", yVideo);
        intent.putExtra("mYoutubeChannel", yChannel);
        try {
            mActivity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mRootLayout, "youtube").toBundle());
        } catch (Exception e) {
            AppLog.e(TAG,"showPlayerFragment:" + e.getMessage());
            mActivity.startActivity(intent);
        }
    }
}
