/*
 * Exposes the SwitchCompat and TextView of an item_subscription_category row as final fields. The
 * static inflate overloads supply the default binding component before passing
 * R.layout.item_subscription_category to ViewDataBinding, using a null root with attachToRoot
 * false when no root is given. The bind overloads map a view that is already inflated. Either path
 * yields ItemSubscriptionCategoryBindingImpl, whose constructor fills these fields.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a newsletter category row: its title and the subscription switch.
 */
public abstract class ItemSubscriptionCategoryBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views; the binding never sets its checked state, since the
   * subclass's executeBindings applies no values.
   */
  @NonNull
  public final SwitchCompat switchCategorySubscribe;

  @NonNull
  public final TextView txtSwitchCategorySubscribe;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSubscriptionCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchCategorySubscribe,
      TextView txtSwitchCategorySubscribe) {
    // The subclass passes 0 here, so no observable fields are registered and its onFieldChange
    // simply returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchCategorySubscribe = switchCategorySubscribe;
    this.txtSwitchCategorySubscribe = txtSwitchCategorySubscribe;
  }

  /**
   * Inflates item_subscription_category through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscriptionCategoryBinding>inflateInternal(inflater, R.layout.item_subscription_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing root null and attachToRoot false to the four-argument form.
    return ViewDataBinding.<ItemSubscriptionCategoryBinding>inflateInternal(inflater, R.layout.item_subscription_category, null, false, component);
  }

  /**
   * Binds a view already inflated from item_subscription_category.
   */
  public static ItemSubscriptionCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns for this layout id.
    return (ItemSubscriptionCategoryBinding)bind(component, view, R.layout.item_subscription_category);
  }
}
