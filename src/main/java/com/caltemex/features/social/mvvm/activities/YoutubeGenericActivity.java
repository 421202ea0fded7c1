/*
 * Plays one video, named by the youtubeVideoId intent extra, in a YouTube player view under a
 * toolbar with a white back arrow. The player view is initialized with a key from ApiUtils. On
 * success, the returned player is kept and the video is loaded and started. On failure, the
 * video's watch page opens in a custom tab and this activity closes. The kept player is
 * played again on resume, paused on pause and released on destroy, so those steps only act once
 * a first initialization has succeeded.
 */
package com.caltemex.features.social.mvvm.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.caltemex.R;
import com.caltemex.databinding.ActivityYoutubePlayerBinding;
import com.caltemex.features.customtab.CustomTabLauncher;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.ApiUtils;
import net.cyritro.libuniversiacore.BaseItem;

public class YoutubeGenericActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public static final String TAG = "YoutubeGenericActivity";
    private ActivityYoutubePlayerBinding binding;
    private YouTubePlayer player;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player);

        videoId = getIntent().getStringExtra("youtubeVideoId");

        setupToolbar();
        initPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // player is set only in onInitializationSuccess, so before the first successful,
        // non-restored start, resume does nothing here.
        if (player != null)
            player.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
    }

    private void setupToolbar() {
        setActionBar(binding.tbYouTubePlayerView);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(true);

            Drawable backArrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert backArrowDrawable != null;
            backArrowDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            getActionBar().setHomeAsUpIndicator(backArrowDrawable);

            // An empty title leaves only the tinted back arrow showing in the bar.
            getActionBar().setTitle("");
        }

        // Tapping the navigation icon behaves like the system back button.
        binding.tbYouTubePlayerView.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void initPlayer() {
        binding.youtubePlayerView.initialize(ApiUtils.getKey("Produccion", "upsa"), this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        AppLog.e(TAG, "onInitializationFailure: " + String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString()));

        Bundle args = new Bundle();
        // The fallback item carries only the video's watch URL, under the same key string as
        // BASE_INFO_ITEM in the other activities.
        BaseItem baseItem = new BaseItem();
        baseItem.setUrl("https://www.youtube.com/watch?v=" + videoId);
        args.putParcelable("mBaseInfoItem", baseItem);

        CustomTabLauncher.openCustomTab(this, args);
        // Finishing after launching the tab removes the failed player screen, so going back from
        // the tab skips it.
        finish();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, the video is not loaded again and the player
        // field keeps its earlier value.
        if (!wasRestored) {
            this.player = player;
            this.player.loadVideo(videoId);
            this.player.play();
        }
    }
}
