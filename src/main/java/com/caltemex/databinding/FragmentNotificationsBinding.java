/*
 * Declares the four view fields of the notifications layout (toolbar, list, new-message button and
 * error container) plus static factories that inflate the layout or wrap an existing view.
 * Overloads lacking a component fetch DataBindingUtil's default one and forward to the deprecated
 * forms, which call the ViewDataBinding helpers with R.layout.fragment_notifications.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the notifications screen: toolbar, the notifications list, the new-message button
 * and the error container.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  /**
   * The binding exposes this button but registers no click handler on it.
   */
  @NonNull
  public final FloatingActionButton btnNewMessage;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  /**
   * The binding does not set an adapter on this list.
   */
  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The button comes first, matching alphabetical field order; the subclass passes slot 4 here.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnNewMessage, NotFoundRelativeLayout rlNotFoundLayout, RecyclerView
      rvNotificationList, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewMessage = btnNewMessage;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNotificationList = rvNotificationList;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching when attachToRoot is true, and returns the binding built for
    // the layout.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view is inflated standalone and attached nowhere.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from fragment_notifications; the layout id determines the concrete
    // type cast here.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
