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

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

/**
 * Binding for a half-width widget tile with an icon and a title. The size variable sets the
 * icon's width and height.
 */
public abstract class ItemPartialBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout arRelativePartial;

  @NonNull
  public final ImageView itemPartialIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemViewPartial;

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
  protected ItemPartialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioRelativeLayout arRelativePartial, ImageView itemPartialIcon, TextView itemTitle,
      CardView itemViewPartial, TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arRelativePartial = arRelativePartial;
    this.itemPartialIcon = itemPartialIcon;
    this.itemTitle = itemTitle;
    this.itemViewPartial = itemViewPartial;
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
   * Inflates item_partial through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPartialBinding>inflateInternal(inflater, R.layout.item_partial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPartialBinding>inflateInternal(inflater, R.layout.item_partial, null, false, component);
  }

  /**
   * Binds a view already inflated from item_partial.
   */
  public static ItemPartialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPartialBinding)bind(component, view, R.layout.item_partial);
  }
}
