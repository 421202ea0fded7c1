/*
 * Gives typed, non-null references to the five views of the commercial notification row, and
 * static ways to get them, either by inflating the layout or by binding an existing view.
 * ItemNotificationsCommercialBindingImpl finds the views in its bindings array and passes them to
 * the protected constructor, which stores each one once. Each inflate or bind overload without a
 * component falls back to DataBindingUtil's default component. All of them end in inflateInternal
 * or bind with R.layout.item_notifications_commercial.
 */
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

import com.caltemex.R;

/**
 * Binding for a commercial notification row: title, body, date and the bank label.
 */
public abstract class ItemNotificationsCommercialBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationsBody;

  /**
   * The row's root view, slot 0 of the Impl's bindings array, which is found by its tag rather
   * than by an id.
   */
  @NonNull
  public final RelativeLayout notificationsCommContainer;

  @NonNull
  public final TextView notificationsDate;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final TextView tvBankNotification;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemNotificationsCommercialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationsBody, RelativeLayout notificationsCommContainer,
      TextView notificationsDate, TextView notificationsTitle, TextView tvBankNotification) {
    // The Impl passes 0 as the local field count, since the row observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsBody = notificationsBody;
    this.notificationsCommContainer = notificationsCommContainer;
    this.notificationsDate = notificationsDate;
    this.notificationsTitle = notificationsTitle;
    this.tvBankNotification = tvBankNotification;
  }

  /**
   * Inflates item_notifications_commercial through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationsCommercialBinding>inflateInternal(inflater, R.layout.item_notifications_commercial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row comes back detached and without layout params
    // from a parent.
    return ViewDataBinding.<ItemNotificationsCommercialBinding>inflateInternal(inflater, R.layout.item_notifications_commercial, null, false, component);
  }

  /**
   * Binds a view already inflated from item_notifications_commercial.
   */
  public static ItemNotificationsCommercialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsCommercialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, whose binding is of this type.
    return (ItemNotificationsCommercialBinding)bind(component, view, R.layout.item_notifications_commercial);
  }
}
