/*
 * Declares the two view handles of the YouTube videos layout and the static entry points that
 * produce them. Inflate overloads end in inflateInternal with R.layout.fragment_social_youtube and
 * bind overloads end in the protected bind with that id; those without a component pass
 * DataBindingUtil's default. FragmentSocialYoutubeBindingImpl supplies the views through the
 * protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltemex.R;

/**
 * Binding of the YouTube channel videos: the pull-to-refresh list of videos.
 */
public abstract class FragmentSocialYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView youtubeList;

  /**
   * Stores the two views as given; the Impl passes the root SwipeRefreshLayout itself as
   * swipeRefresh.
   */
  protected FragmentSocialYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, RecyclerView youtubeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.youtubeList = youtubeList;
  }

  @NonNull
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; a null root gives no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialYoutubeBinding>inflateInternal(inflater, R.layout.fragment_social_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached and parentless; the caller places the root view.
    return ViewDataBinding.<FragmentSocialYoutubeBinding>inflateInternal(inflater, R.layout.fragment_social_youtube, null, false, component);
  }

  @NonNull
  public static FragmentSocialYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated class to build for this view.
    return (FragmentSocialYoutubeBinding)bind(component, view, R.layout.fragment_social_youtube);
  }
}
