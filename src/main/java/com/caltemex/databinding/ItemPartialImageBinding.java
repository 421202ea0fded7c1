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
 * Binding for a half-width widget tile with a background image, an icon and a title. The
 * size variable sets the icon's width and height.
 */
public abstract class ItemPartialImageBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout arRelativePartial;

  @NonNull
  public final ImageView itemPartialImageIcon;

  @NonNull
  public final ImageView itemPartialImgBg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemViewPartialImg;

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
  protected ItemPartialImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioRelativeLayout arRelativePartial, ImageView itemPartialImageIcon,
      ImageView itemPartialImgBg, TextView itemTitle, CardView itemViewPartialImg,
      TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arRelativePartial = arRelativePartial;
    this.itemPartialImageIcon = itemPartialImageIcon;
    this.itemPartialImgBg = itemPartialImgBg;
    this.itemTitle = itemTitle;
    this.itemViewPartialImg = itemViewPartialImg;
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
   * Inflates item_partial_image through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPartialImageBinding>inflateInternal(inflater, R.layout.item_partial_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPartialImageBinding>inflateInternal(inflater, R.layout.item_partial_image, null, false, component);
  }

  /**
   * Binds a view already inflated from item_partial_image.
   */
  public static ItemPartialImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartialImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPartialImageBinding)bind(component, view, R.layout.item_partial_image);
  }
}
