package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding for the promotions widget of the home screen: its title, the "see all" link, the
 * promotion list and the included loader and not-found frame.
 */
public abstract class PromosWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameNotFoundLoaderBinding framePromosLoader;

  @NonNull
  public final RelativeLayout rlPromosWidget;

  @NonNull
  public final RecyclerView rvPromotions;

  @NonNull
  public final TextView txtWidgetSeeAll;

  @NonNull
  public final TextView txtWidgetTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding framePromosLoader, RelativeLayout rlPromosWidget,
      RecyclerView rvPromotions, TextView txtWidgetSeeAll, TextView txtWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framePromosLoader = framePromosLoader;
    this.rlPromosWidget = rlPromosWidget;
    this.rvPromotions = rvPromotions;
    this.txtWidgetSeeAll = txtWidgetSeeAll;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  /**
   * Inflates promos_widget_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosWidgetLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromosWidgetLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_widget_layout.
   */
  public static PromosWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromosWidgetLayoutBinding)bind(component, view, R.layout.promos_widget_layout);
  }
}
