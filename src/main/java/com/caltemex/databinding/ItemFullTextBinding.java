package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for a full-width widget card with an icon, a title, an optional description and a
 * "next" frame. The size variable sets the width and height of the icon and of the frame.
 */
public abstract class ItemFullTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFullTextNext;

  @NonNull
  public final ImageView itemFullTextIcon;

  @NonNull
  public final TextView itemInfoDesc;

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
  protected ItemFullTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullTextNext, ImageView itemFullTextIcon, TextView itemInfoDesc,
      TextView itemTitle, CardView itemView, TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullTextNext = flFullTextNext;
    this.itemFullTextIcon = itemFullTextIcon;
    this.itemInfoDesc = itemInfoDesc;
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
   * Inflates item_full_text through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemFullTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFullTextBinding>inflateInternal(inflater, R.layout.item_full_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFullTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFullTextBinding>inflateInternal(inflater, R.layout.item_full_text, null, false, component);
  }

  /**
   * Binds a view already inflated from item_full_text.
   */
  public static ItemFullTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFullTextBinding)bind(component, view, R.layout.item_full_text);
  }
}
