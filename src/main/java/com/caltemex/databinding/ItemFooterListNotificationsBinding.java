package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the footer of the notification list, a single text about the list's limit.
 */
public abstract class ItemFooterListNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotifsLimit;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemFooterListNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNotifsLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotifsLimit = tvNotifsLimit;
  }

  /**
   * Inflates item_footer_list_notifications through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterListNotificationsBinding>inflateInternal(inflater, R.layout.item_footer_list_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFooterListNotificationsBinding>inflateInternal(inflater, R.layout.item_footer_list_notifications, null, false, component);
  }

  /**
   * Binds a view already inflated from item_footer_list_notifications.
   */
  public static ItemFooterListNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterListNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFooterListNotificationsBinding)bind(component, view, R.layout.item_footer_list_notifications);
  }
}
