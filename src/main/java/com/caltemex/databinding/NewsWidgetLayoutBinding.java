package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding for the news widget of the home screen: the header with its title and "see all"
 * link, the news list and the included loader and not-found frame.
 */
public abstract class NewsWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameNotFoundLoaderBinding fmNotFoundLoader;

  @NonNull
  public final LinearLayout lyTopNewsPannel;

  @NonNull
  public final RelativeLayout rlGlobalNewsContainer;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView txtWidgetSeeAllNews;

  @NonNull
  public final TextView txtWidgetTitleNews;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected NewsWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding fmNotFoundLoader, LinearLayout lyTopNewsPannel,
      RelativeLayout rlGlobalNewsContainer, RecyclerView rvNews, TextView txtWidgetSeeAllNews,
      TextView txtWidgetTitleNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmNotFoundLoader = fmNotFoundLoader;
    this.lyTopNewsPannel = lyTopNewsPannel;
    this.rlGlobalNewsContainer = rlGlobalNewsContainer;
    this.rvNews = rvNews;
    this.txtWidgetSeeAllNews = txtWidgetSeeAllNews;
    this.txtWidgetTitleNews = txtWidgetTitleNews;
  }

  /**
   * Inflates news_widget_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetLayoutBinding>inflateInternal(inflater, R.layout.news_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetLayoutBinding>inflateInternal(inflater, R.layout.news_widget_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from news_widget_layout.
   */
  public static NewsWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsWidgetLayoutBinding)bind(component, view, R.layout.news_widget_layout);
  }
}
