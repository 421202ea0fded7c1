/*
 * Exposes the views of the item_notifications layout as final fields: a lock icon, three TextViews
 * and the RelativeLayout root. ItemNotificationsBindingImpl resolves each view from a bindings
 * slot and passes the views to the protected constructor in field-name order. The static inflate
 * and bind methods delegate to ViewDataBinding with R.layout.item_notifications, using the default
 * component when none is given.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a notification row: title, body and date, and the lock icon.
 */
public abstract class ItemNotificationsBinding extends ViewDataBinding {
  /**
   * The Impl fills this from bindings slot 1, id ivLockDelete.
   */
  @NonNull
  public final ImageView ivLockDelete;

  /**
   * From slot 3, id notificationsBody.
   */
  @NonNull
  public final TextView notificationsBody;

  /**
   * From slot 0, the root view, which is found by its tag rather than by an id.
   */
  @NonNull
  public final RelativeLayout notificationsContainer;

  /**
   * From slot 4, id notificationsDate.
   */
  @NonNull
  public final TextView notificationsDate;

  /**
   * From slot 2, id notificationsTitle.
   */
  @NonNull
  public final TextView notificationsTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLockDelete, TextView notificationsBody, RelativeLayout notificationsContainer,
      TextView notificationsDate, TextView notificationsTitle) {
    // The Impl passes 0 because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter order must match the order in which the Impl passes its arguments; the three
    // TextView parameters could be swapped without a compile error.
    this.ivLockDelete = ivLockDelete;
    this.notificationsBody = notificationsBody;
    this.notificationsContainer = notificationsContainer;
    this.notificationsDate = notificationsDate;
    this.notificationsTitle = notificationsTitle;
  }

  /**
   * Inflates item_notifications through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding as this type.
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the row detached and without parent layout params.
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, null, false, component);
  }

  /**
   * Binds a view already inflated from item_notifications.
   */
  public static ItemNotificationsBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must come from
    // item_notifications.
    return (ItemNotificationsBinding)bind(component, view, R.layout.item_notifications);
  }
}
