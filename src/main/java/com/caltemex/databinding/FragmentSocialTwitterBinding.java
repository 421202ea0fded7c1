/*
 * Declares the view handles of the Twitter timeline layout and the static ways to get them. The
 * inflate overloads all reach inflateInternal with R.layout.fragment_social_twitter, and the bind
 * overloads reach the protected bind with that id; those without a component use DataBindingUtil's
 * default. FragmentSocialTwitterBindingImpl hands over the views, resolved from the tree, through
 * the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltemex.R;

/**
 * Binding of the Twitter timeline: the pull-to-refresh list of tweets and the no-data panel.
 */
public abstract class FragmentSocialTwitterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyNoData;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ListView tweetsList;

  /**
   * Parameters follow the field names alphabetically; the Impl relies on this order when it casts
   * its slots.
   */
  protected FragmentSocialTwitterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyNoData, SwipeRefreshLayout swipeRefresh, ListView tweetsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyNoData = lyNoData;
    this.swipeRefresh = swipeRefresh;
    this.tweetsList = tweetsList;
  }

  @NonNull
  public static FragmentSocialTwitterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with root null no parent layout params
    // are generated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialTwitterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialTwitterBinding>inflateInternal(inflater, R.layout.fragment_social_twitter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialTwitterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated detached and parentless; the caller places the root view.
    return ViewDataBinding.<FragmentSocialTwitterBinding>inflateInternal(inflater, R.layout.fragment_social_twitter, null, false, component);
  }

  @NonNull
  public static FragmentSocialTwitterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialTwitterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the generated class for this view.
    return (FragmentSocialTwitterBinding)bind(component, view, R.layout.fragment_social_twitter);
  }
}
