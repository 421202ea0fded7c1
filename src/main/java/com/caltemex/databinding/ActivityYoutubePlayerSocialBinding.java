/*
 * Typed holder for the ten views of the social-section video layout, plus static factories that
 * either inflate that layout or wrap an already inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the layout id, which create the concrete subclass
 * and pass the views to the protected constructor. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Callers reach views through the final fields, which never
 * change after construction.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Binding of the YouTube video screen of the social section: the toolbar, the player, the video
 * texts and the channel block.
 */
public abstract class ActivityYoutubePlayerSocialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelDetailImage;

  @NonNull
  public final TextView channelDetailSubs;

  @NonNull
  public final TextView channelDetailVideos;

  @NonNull
  public final LinearLayout containerYoutube;

  @NonNull
  public final LinearLayout detailContents;

  @NonNull
  public final Toolbar tbYoutubeDetail;

  @NonNull
  public final TextView videoDetailChannel;

  @NonNull
  public final TextView videoDetailPublishedAt;

  @NonNull
  public final TextView videoDetailTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Takes the views in alphabetical field order, not layout order; the subclass reorders them from
   * its bindings array, so both lists must agree position by position.
   */
  protected ActivityYoutubePlayerSocialBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView channelDetailImage, TextView channelDetailSubs, TextView
      channelDetailVideos, LinearLayout containerYoutube, LinearLayout detailContents, Toolbar
      tbYoutubeDetail, TextView videoDetailChannel, TextView videoDetailPublishedAt, TextView
      videoDetailTitle, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelDetailImage = channelDetailImage;
    this.channelDetailSubs = channelDetailSubs;
    this.channelDetailVideos = channelDetailVideos;
    this.containerYoutube = containerYoutube;
    this.detailContents = detailContents;
    this.tbYoutubeDetail = tbYoutubeDetail;
    this.videoDetailChannel = videoDetailChannel;
    this.videoDetailPublishedAt = videoDetailPublishedAt;
    this.videoDetailTitle = videoDetailTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters for the new tree, as with
    // LayoutInflater.inflate; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityYoutubePlayerSocialBinding>inflateInternal(inflater, R.layout.activity_youtube_player_social, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the
    // caller adds the view somewhere.
    return ViewDataBinding.<ActivityYoutubePlayerSocialBinding>inflateInternal(inflater, R.layout.activity_youtube_player_social, null, false, component);
  }

  @NonNull
  public static ActivityYoutubePlayerSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYoutubePlayerSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_youtube_player_social tree; the base bind returns a
    // general ViewDataBinding, which the cast narrows.
    return (ActivityYoutubePlayerSocialBinding)bind(component, view, R.layout.activity_youtube_player_social);
  }
}
