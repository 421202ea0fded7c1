/*
 * Exposes the six views of item_youtube_list_video, one row of a playlist, as final fields, with
 * inflate and bind entry points that reach ViewDataBinding with the layout id
 * R.layout.item_youtube_list_video. ItemYoutubeListVideoBindingImpl finds the five inner views by
 * id in slots 1 to 5 and the root by its tag in slot 0, then passes them here in field-name order,
 * not slot order. Each overload without a component uses DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a video of a YouTube playlist: thumbnail, channel image, title, channel and
 * publication date.
 */
public abstract class ItemYoutubeListVideoBinding extends ViewDataBinding {
  /**
   * Comes from slot 2; for example, the Impl passes bindings[2] as the first view argument because
   * channelImage sorts first by name.
   */
  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView videoChannel;

  @NonNull
  public final TextView videoPublishedAt;

  /**
   * Comes from slot 1, the first id the Impl registers.
   */
  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * The root RelativeLayout, slot 0; the Impl clears the tag used to find it after binding.
   */
  @NonNull
  public final RelativeLayout youtubeItem;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemYoutubeListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelImage, TextView videoChannel, TextView videoPublishedAt,
      ImageView videoThumbnail, TextView videoTitle, RelativeLayout youtubeItem) {
    // The Impl passes 0 local fields, since nothing in this row is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelImage = channelImage;
    this.videoChannel = videoChannel;
    this.videoPublishedAt = videoPublishedAt;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.youtubeItem = youtubeItem;
  }

  /**
   * Inflates item_youtube_list_video through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the fixed layout id and the given component go to inflateInternal.
    return ViewDataBinding.<ItemYoutubeListVideoBinding>inflateInternal(inflater, R.layout.item_youtube_list_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row has no parent layout params until a list
    // adds it.
    return ViewDataBinding.<ItemYoutubeListVideoBinding>inflateInternal(inflater, R.layout.item_youtube_list_video, null, false, component);
  }

  /**
   * Binds a view already inflated from item_youtube_list_video.
   */
  public static ItemYoutubeListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYoutubeListVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_youtube_list_video, or the binding made for it is not of this
    // type and the cast fails.
    return (ItemYoutubeListVideoBinding)bind(component, view, R.layout.item_youtube_list_video);
  }
}
