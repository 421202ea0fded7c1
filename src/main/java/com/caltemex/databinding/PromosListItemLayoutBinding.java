/*
 * Supplies a binding type for promos_list_item_layout with no view fields, only creation helpers.
 * Each inflate overload reaches ViewDataBinding.inflateInternal and each bind overload reaches
 * ViewDataBinding.bind, always with R.layout.promos_list_item_layout. Where no component is
 * passed, DataBindingUtil's default component is used.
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
 * Binding for promos_list_item_layout. No view has an id, so it has no fields.
 */
public abstract class PromosListItemLayoutBinding extends ViewDataBinding {
  protected PromosListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the local field count is forwarded; this class keeps no state of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates promos_list_item_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component before calling the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is also added to root.
    return ViewDataBinding.<PromosListItemLayoutBinding>inflateInternal(inflater, R.layout.promos_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null here, so the inflated view gets no layout params from a parent.
    return ViewDataBinding.<PromosListItemLayoutBinding>inflateInternal(inflater, R.layout.promos_list_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_list_item_layout.
   */
  public static PromosListItemLayoutBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from promos_list_item_layout.
    return (PromosListItemLayoutBinding)bind(component, view, R.layout.promos_list_item_layout);
  }
}
