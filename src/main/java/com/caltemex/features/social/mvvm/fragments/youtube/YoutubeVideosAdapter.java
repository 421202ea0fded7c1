/*
 * Lists the videos of a YouTube playlist in a RecyclerView and pages in more of them as the user
 * scrolls. The items list inside the given playlist response is the shared state: a null entry
 * marks a progress row, and getItemViewType turns it into view type 0. The scroll listener fires
 * the load-more listener when the last visible row comes within ten rows of the end. If a
 * nextPageToken exists, that listener appends the null row and asks the fragment for the next
 * page. The fragment then passes the response to addVideos, which drops the last row, appends the
 * new items and clears the loading flag. Tapping a row opens the player through the fragment.
 */
package com.caltemex.features.social.mvvm.fragments.youtube;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemYoutubeListVideoBinding;
import com.caltemex.databinding.ProgressBarBinding;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view.YoutubeFragment;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class YoutubeVideosAdapter extends RecyclerView.Adapter {
    private final YoutubeChannel channel;
    private final YoutubeFragment fragment;
    private final YoutubePlaylistVideosResponse playlistVideos;
    private final Activity activity;
    private final RecyclerView recyclerView;
    private int lastVisiblePosition;
    private int totalItemCount;
    /**
     * Set when a load is triggered and cleared only in addVideos, so a page that is still loading
     * is never requested twice.
     */
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;

    /**
     * The adapter changes playlistVideos.items directly, adding and removing entries, so the
     * caller's response object reflects the paging.
     */
    public YoutubeVideosAdapter(Activity activity, YoutubeChannel channel, YoutubePlaylistVideosResponse playlistVideos, RecyclerView recyclerView, YoutubeFragment fragment){
        this.channel = channel;
        this.playlistVideos = playlistVideos;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.fragment = fragment;

        addScrollListener();

        createLoadMoreListener();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 belongs to the null placeholder row added during paging; any other type is a
        // video row.
        if (viewType == 0){
            ProgressBarBinding progressBarBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.progress_bar, parent, false);
            return new ProgressViewHolder(progressBarBinding);
        } else {
            ItemYoutubeListVideoBinding videoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_youtube_list_video, parent, false);
            return new VideoViewHolder(videoBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives 0, the progress row; a real video gives 1.
        return playlistVideos.items.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            final ItemYoutubeListVideoBinding binding = ((VideoViewHolder) holder).getBinding();

            binding.videoTitle.setText(playlistVideos.items.get(position).snippet.title);
            binding.videoChannel.setText(playlistVideos.items.get(position).snippet.channelTitle);
            binding.videoPublishedAt.setText(DateUtils.getTimeFromDate(DateUtils.DateFormat.NORMAL_FORMAT, playlistVideos.items.get(position).contentDetails.videoPublishedAt));

            // Loads the video thumbnail, showing the placeholder drawable while it loads and if it
            // fails.
            BitmapsUtils.GlideLoadImage(
                    binding.videoThumbnail.getContext(),
                    playlistVideos.items.get(position).snippet.thumbnails.medium.url,
                    R.drawable.youtube_item_placeholder,
                    binding.videoThumbnail,
                    R.drawable.youtube_item_placeholder,
                    null,
                    true,
                    true,
                    null
            );

            // Every row uses the same channel image, taken from the single channel passed to the
            // constructor.
            BitmapsUtils.GlideLoadImage(
                    binding.channelImage.getContext(),
                    channel.snippet.thumbnails.medium.url,
                    R.drawable.youtube_item_placeholder,
                    binding.channelImage,
                    R.drawable.youtube_item_placeholder,
                    null,
                    true,
                    true,
                    null
            );


            binding.youtubeItem.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Reads the position when the row is clicked, not when it was bound, because
                    // paging can shift items after binding.
                    fragment.showPlayerFragment(activity, binding.youtubeItem, channel, playlistVideos.items.get(holder.getAdapterPosition()));
                }
            });

        } else {
            final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.getBinding().progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return playlistVideos.items.size();
    }

    /**
     * Paging is wired only when the RecyclerView uses a LinearLayoutManager; with any other layout
     * manager no further pages load.
     */
    private void addScrollListener(){
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // With 25 items, a last visible index of 15 triggers the load, since 25 <= 25,
                    // while an index of 14 does not, since 25 <= 24 is false.
                    if (!loading && totalItemCount <= lastVisiblePosition + 10) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Set even when the listener adds nothing because no token is left, so
                        // once the last page is reached no further loads are triggered.
                        loading = true;
                    }
                }
            });
        }
    }

    private void createLoadMoreListener(){
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means there are no more pages, so no placeholder is added and the
                // fragment is not called.
                if (playlistVideos.nextPageToken != null) {
                    // The null entry shows as the progress row at the end of the list until
                    // addVideos removes it.
                    playlistVideos.items.add(null);
                    notifyItemInserted(playlistVideos.items.size() - 1);

                    fragment.loadMorePlayListVideos(playlistVideos.nextPageToken);
                }
            }
        };
    }

    /**
     * Expects the last entry to be the placeholder added in onLoadMore, since it removes whatever
     * the last item is before appending.
     */
    public void addVideos(YoutubePlaylistVideosResponse response){
        playlistVideos.items.remove(playlistVideos.items.size() - 1);
        notifyItemRemoved(playlistVideos.items.size() - 1);

        // Saves the new token, so the next trigger asks for the page after this one; a null token
        // ends paging.
        playlistVideos.nextPageToken = response.nextPageToken;
        playlistVideos.items.addAll(response.items);

        // A full refresh covers the appended videos and the removed placeholder in one step.
        notifyDataSetChanged();

        finishLoading();
    }

    private void finishLoading(){
        loading = false;
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBarBinding binding;

        ProgressViewHolder(ProgressBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ProgressBarBinding getBinding() {
            return binding;
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ItemYoutubeListVideoBinding binding;

        VideoViewHolder(ItemYoutubeListVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemYoutubeListVideoBinding getBinding() {
            return binding;
        }
    }
}
