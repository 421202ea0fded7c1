package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the home menu's action view that marks pending promotions. No view has an id,
 * so it has no fields.
 */
public abstract class NotificationsPendingHomeBinding extends ViewDataBinding {
  protected NotificationsPendingHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates notifications_pending_home through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationsPendingHomeBinding>inflateInternal(inflater, R.layout.notifications_pending_home, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationsPendingHomeBinding>inflateInternal(inflater, R.layout.notifications_pending_home, null, false, component);
  }

  /**
   * Binds a view already inflated from notifications_pending_home.
   */
  public static NotificationsPendingHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsPendingHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationsPendingHomeBinding)bind(component, view, R.layout.notifications_pending_home);
  }
}
