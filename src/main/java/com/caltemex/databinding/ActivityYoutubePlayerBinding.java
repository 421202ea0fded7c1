/*
 * Exposes the toolbar and the YouTubePlayerView of activity_youtube_player as final fields, and
 * offers static factories that inflate that layout or wrap an existing view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which
 * give R.layout.activity_youtube_player to ViewDataBinding. The abstract constructor stores only
 * views already found by a subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Binding of the YouTube player screen: the toolbar and the player.
 */
public abstract class ActivityYoutubePlayerBinding extends ViewDataBinding {
  /**
   * This is the platform android.widget.Toolbar, not the androidx.appcompat Toolbar used by the
   * promotion detail and subscriptions bindings. Code that receives it must expect the platform
   * type.
   */
  @NonNull
  public final Toolbar tbYouTubePlayerView;

  /**
   * Player view from the YouTube Android Player API library. The layout must declare this class
   * for the field to be typed correctly.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Only assigns the two views in the order given, with no lookup or null check.
   */
  protected ActivityYoutubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbYouTubePlayerView, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbYouTubePlayerView = tbYouTubePlayerView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true it also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here with the layout id and component.
    return ViewDataBinding.<ActivityYoutubePlayerBinding>inflateInternal(inflater, R.layout.activity_youtube_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root for the caller to attach.
    return ViewDataBinding.<ActivityYoutubePlayerBinding>inflateInternal(inflater, R.layout.activity_youtube_player, null, false, component);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYoutubePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result back to this type. The view must come from
    // activity_youtube_player.
    return (ActivityYoutubePlayerBinding)bind(component, view, R.layout.activity_youtube_player);
  }
}
