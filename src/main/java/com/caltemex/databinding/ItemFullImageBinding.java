package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;

/**
 * Binding for a full-width widget card with a background image, an icon and a title. The size
 * variable sets the icon's width and height.
 */
public abstract class ItemFullImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemFullImgBg;

  @NonNull
  public final ImageView itemFullImgIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView testView;

  /**
   * The size last passed to setSize; null until it is first set.
   */
  @Bindable
  protected WidgetSize mSize;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemFullImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemFullImgBg, ImageView itemFullImgIcon, TextView itemTitle, CardView itemView,
      TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFullImgBg = itemFullImgBg;
    this.itemFullImgIcon = itemFullImgIcon;
    this.itemTitle = itemTitle;
    this.itemView = itemView;
    this.testView = testView;
  }

  /**
   * Stores the size and schedules a rebind that resizes the bound views.
   */
  public abstract void setSize(@Nullable WidgetSize size);

  @Nullable
  public WidgetSize getSize() {
    return mSize;
  }

  /**
   * Inflates item_full_image through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFullImageBinding>inflateInternal(inflater, R.layout.item_full_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFullImageBinding>inflateInternal(inflater, R.layout.item_full_image, null, false, component);
  }

  /**
   * Binds a view already inflated from item_full_image.
   */
  public static ItemFullImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFullImageBinding)bind(component, view, R.layout.item_full_image);
  }
}
