/*
 * Exposes each identified view of the activity_news_detail layout as a public final field, and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Every factory goes through ViewDataBinding, which builds
 * ActivityNewsDetailBindingImpl, and that subclass fills these fields through the protected
 * constructor. Callers therefore get instances only from inflate or bind. The overloads without a
 * component use DataBindingUtil's default component, and the deprecated ones take the component
 * explicitly.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the news detail screen: collapsing header with the news image, the news texts, the
 * related news container and the share button.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmRelatedNews;

  @NonNull
  public final FloatingActionButton icShare;

  @NonNull
  public final NestedScrollView nestedScrollNews;

  @NonNull
  public final AppBarLayout newDetailAppBar;

  @NonNull
  public final TextView newsItemAuthor;

  @NonNull
  public final TextView newsItemCategory;

  @NonNull
  public final CollapsingToolbarLayout newsItemCollapsingToolbar;

  @NonNull
  public final TextView newsItemDate;

  @NonNull
  public final TextView newsItemDescription;

  /**
   * Root of the layout. ActivityNewsDetailBindingImpl fills it from bindings[0], the slot
   * mapBindings keeps for the root view, not from an id entry.
   */
  @NonNull
  public final CoordinatorLayout newsItemFragment;

  @NonNull
  public final ImageView newsItemImgHeader;

  @NonNull
  public final TextView newsItemTitle;

  @NonNull
  public final Toolbar newsItemToolbar;

  @NonNull
  public final TextView tvCategSeparator;

  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmRelatedNews, FloatingActionButton icShare, NestedScrollView nestedScrollNews,
      AppBarLayout newDetailAppBar, TextView newsItemAuthor, TextView newsItemCategory,
      CollapsingToolbarLayout newsItemCollapsingToolbar, TextView newsItemDate, TextView
      newsItemDescription, CoordinatorLayout newsItemFragment, ImageView newsItemImgHeader, TextView
      newsItemTitle, Toolbar newsItemToolbar, TextView tvCategSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmRelatedNews = fmRelatedNews;
    this.icShare = icShare;
    this.nestedScrollNews = nestedScrollNews;
    this.newDetailAppBar = newDetailAppBar;
    this.newsItemAuthor = newsItemAuthor;
    this.newsItemCategory = newsItemCategory;
    this.newsItemCollapsingToolbar = newsItemCollapsingToolbar;
    this.newsItemDate = newsItemDate;
    this.newsItemDescription = newsItemDescription;
    this.newsItemFragment = newsItemFragment;
    this.newsItemImgHeader = newsItemImgHeader;
    this.newsItemTitle = newsItemTitle;
    this.newsItemToolbar = newsItemToolbar;
    this.tvCategSeparator = tvCategSeparator;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_news_detail and returns the binding built for it,
    // typed through the explicit type argument.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_news_detail instead of inflating a new tree.
   */
  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the cast relies on
    // that id matching this class.
    return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
  }
}
