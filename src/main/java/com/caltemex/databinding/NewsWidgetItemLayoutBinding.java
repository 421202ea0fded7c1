package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a news card of the news widget: its image or, for text news, its text, the
 * video mark and the title.
 */
public abstract class NewsWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemNewBg;

  @NonNull
  public final CardView itemNewContent;

  @NonNull
  public final TextView itemNewTextType;

  @NonNull
  public final TextView itemNewTitle;

  @NonNull
  public final ImageView itemNewVideoView;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected NewsWidgetItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemNewBg, CardView itemNewContent, TextView itemNewTextType, TextView itemNewTitle,
      ImageView itemNewVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNewBg = itemNewBg;
    this.itemNewContent = itemNewContent;
    this.itemNewTextType = itemNewTextType;
    this.itemNewTitle = itemNewTitle;
    this.itemNewVideoView = itemNewVideoView;
  }

  /**
   * Inflates news_widget_item_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static NewsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.news_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.news_widget_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from news_widget_item_layout.
   */
  public static NewsWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsWidgetItemLayoutBinding)bind(component, view, R.layout.news_widget_item_layout);
  }
}
