package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a widget that cannot be moved or hidden: its state icon and its name.
 */
public abstract class ItemWidgetLockedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icWidgetState;

  @NonNull
  public final TextView txtWidgetName;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemWidgetLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icWidgetState, TextView txtWidgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWidgetState = icWidgetState;
    this.txtWidgetName = txtWidgetName;
  }

  /**
   * Inflates item_widget_locked through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetLockedBinding>inflateInternal(inflater, R.layout.item_widget_locked, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetLockedBinding>inflateInternal(inflater, R.layout.item_widget_locked, null, false, component);
  }

  /**
   * Binds a view already inflated from item_widget_locked.
   */
  public static ItemWidgetLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetLockedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWidgetLockedBinding)bind(component, view, R.layout.item_widget_locked);
  }
}
