/*
 * Base binding for the app configuration alert layout, offering only static factories. The inflate
 * overloads build a new tree from alert_app_config, and the bind overloads wrap an existing one.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants that do the work.
 */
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
 * Binding of the app configuration alert layout, which has no views that code looks up.
 */
public abstract class AlertAppConfigBinding extends ViewDataBinding {
  /**
   * Passes only the local field count; with no id-bearing views there are no view fields to store.
   */
  protected AlertAppConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertAppConfigBinding>inflateInternal(inflater, R.layout.alert_app_config, root, attachToRoot, component);
  }

  @NonNull
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's XML layout parameters are not applied until the view is
    // attached.
    return ViewDataBinding.<AlertAppConfigBinding>inflateInternal(inflater, R.layout.alert_app_config, null, false, component);
  }

  @NonNull
  public static AlertAppConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertAppConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result of the base bind to this type.
    return (AlertAppConfigBinding)bind(component, view, R.layout.alert_app_config);
  }
}
