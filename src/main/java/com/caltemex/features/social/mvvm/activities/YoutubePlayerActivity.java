/*
 * Plays a channel video and shows its details: title, channel name, publish date, the channel's
 * subscriber and video counts, and its thumbnail. The video and channel arrive as parcelable
 * intent extras. onCreate sets up the toolbar, starts player initialization, binds the details and
 * logs an openScreen event. On success the player loads the video's id, or the raw youtubeVideoId
 * extra when no video was passed. On a recoverable failure, an error dialog is shown whose result,
 * request code 1, retries initialization. Counts are shortened by format, so 1234 becomes 1.2k.
 */
package com.caltemex.features.social.mvvm.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.caltemex.R;
import com.caltemex.databinding.ActivityYoutubePlayerSocialBinding;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.global.models.YoutubeVideo;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import net.cyritro.libuniversiacore.ApiUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, AnalyticsInterface {
    public static final String VIDEO_YOUTUBE_KEY = "youtubeVideo";
    public static final String CHANNEL_YOUTUBE_KEY = "mYoutubeChannel";
    /**
     * Thresholds mapped to suffixes. floorEntry in format picks the largest threshold not above
     * the value, and 10^18 is the last power of 1000 that fits in a long.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    private ActivityYoutubePlayerSocialBinding binding;
    private YouTubePlayer player;
    private YoutubeVideo video;
    private YoutubeChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player_social, null);
        video = getIntent().getParcelableExtra(VIDEO_YOUTUBE_KEY);
        channel = getIntent().getParcelableExtra(CHANNEL_YOUTUBE_KEY);

        setupToolbar();
        initPlayer();
        bindDetails();

        logAnalytics(new Bundle());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        setActionBar(binding.tbYoutubeDetail);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(true);
            // Falls back to an empty title when no video was passed; bindDetails sets the title
            // again when both extras exist.
            getActionBar().setTitle(video != null ? video.snippet.title : "");

            Drawable backArrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert backArrowDrawable != null;
            // The arrow is tinted with the primary color because the toolbar is made white just
            // below.
            backArrowDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getActionBar().setHomeAsUpIndicator(backArrowDrawable);
        }

        binding.tbYoutubeDetail.setBackgroundColor(Color.WHITE);
        binding.tbYoutubeDetail.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void initPlayer() {
        binding.youtubePlayerView.initialize(ApiUtils.getKey("Produccion", "upsa"), this);
    }

    private void bindDetails() {
        // The details need both objects. If either is missing, the detail block is hidden and the
        // remaining player is centered.
        if (video != null && channel != null) {
            binding.tbYoutubeDetail.setTitle(this.video.snippet.title);
            binding.videoDetailTitle.setText(this.video.snippet.title);
            binding.videoDetailChannel.setText(this.video.snippet.channelTitle);
            binding.videoDetailPublishedAt.setText(DateUtils.getTimeFromDate(DateUtils.DateFormat.NORMAL_FORMAT, this.video.snippet.publishedAt));

            // Long.parseLong throws NumberFormatException if a count is not a plain integer, and
            // nothing here catches it.
            binding.channelDetailSubs.setText(String.format("%s%s%s", format(Long.parseLong(this.channel.statistics.subscriberCount)), " ", getResources().getString(R.string.LABEL_YOUTUBE_SUSCRIBERS)));
            binding.channelDetailVideos.setText(String.format("%s%s%s", format(Long.parseLong(this.channel.statistics.videoCount)), " ", getResources().getString(R.string.LABEL_YOUTUBE_VIDEOS)));

            BitmapsUtils.GlideLoadImage(getApplicationContext(), this.channel.snippet.thumbnails.medium.url, R.drawable.ic_youtube, binding.channelDetailImage, null, null, true, true, null);
            // Tapping the channel thumbnail leaves the screen, the same as pressing back.
            binding.channelDetailImage.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    YoutubePlayerActivity.this.onBackPressed();
                }
            });
        } else {
            binding.containerYoutube.setGravity(Gravity.CENTER);
            binding.detailContents.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's own dialog with request code 1, which
        // onActivityResult matches to retry. Other errors only show a toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            NavigationManager.showCustomToast(this, String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString()), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            this.player = player;
            this.player.loadVideo(video != null ? video.contentDetails.videoId : getIntent().getStringExtra("youtubeVideoId"));
            this.player.play();
        }
    }

    /**
     * Shortens a count to a suffixed form. For 1234, floorEntry gives 1000 and "k", truncated is
     * 1234/100 = 12, and 12 is under 100 with 1.2 differing from 1, so the result is "1.2k". For
     * 2000, truncated is 20 and 2.0 equals 2, giving "2k". For 15300, truncated is 153, which is
     * not under 100, giving 153/10 and so "15k". Values under 1000 are returned unchanged, and
     * negatives get a leading minus.
     */
    public static String format(long value) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is nudged up by one before the
        // sign is handled.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        // Dividing by a tenth of the threshold keeps one extra digit for a possible decimal.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only for results below 10 units with a nonzero tenth. For example,
        // (double) 12 / 10 is 1.2 while the integer 12 / 10 is 1, so they differ.
        boolean hasDecimal = ((truncated < 100) && (((double) truncated / 10) != (truncated / 10)));
        return hasDecimal ? (((double) truncated / 10) + suffix) : ((truncated / 10) + suffix);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... customArgs) {
        // The bundle is written to, so callers must pass a non-null one; onCreate passes a new
        // empty bundle.
        bundle.putString("screenName", "youtubePlayer");
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the request code given to getErrorDialog in onInitializationFailure.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            initPlayer();
        }
    }
}
