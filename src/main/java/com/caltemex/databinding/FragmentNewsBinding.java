/*
 * Declares the view fields of the news list layout and the static ways to obtain its binding.
 * Overloads without a component look up DataBindingUtil's default and forward to deprecated
 * variants, which pass R.layout.fragment_news to inflateInternal or bind; the concrete binding
 * produced there fills the fields in its constructor, after which they never change.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of the news list: collapsing header with image and curved bottom, the news list and the
 * error container.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurvedToPublicNews;

  @NonNull
  public final CollapsingToolbarLayout newsCollapsingToolbar;

  @NonNull
  public final ImageView newsListImgHeader;

  @NonNull
  public final AppBarLayout publicNewsAppBar;

  /**
   * The binding only holds the error container; showing or hiding it is up to the caller.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  /**
   * The news list; the binding sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvNewsItems;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Parameters are in alphabetical field order, so the subclass must reorder its mapped slots to
   * match.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurvedToPublicNews, CollapsingToolbarLayout newsCollapsingToolbar, ImageView
      newsListImgHeader, AppBarLayout publicNewsAppBar, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvNewsItems, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurvedToPublicNews = imgCurvedToPublicNews;
    this.newsCollapsingToolbar = newsCollapsingToolbar;
    this.newsListImgHeader = newsListImgHeader;
    this.publicNewsAppBar = publicNewsAppBar;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNewsItems = rvNewsItems;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument path: default component, then inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_news rather than inflating a new one.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
