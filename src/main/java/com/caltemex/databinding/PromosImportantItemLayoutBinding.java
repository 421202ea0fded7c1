/*
 * Gives promos_important_item_layout a binding type that has only factory methods. Each inflate
 * overload passes R.layout.promos_important_item_layout to ViewDataBinding.inflateInternal, and
 * each bind overload passes it to ViewDataBinding.bind. Overloads without a component argument
 * supply DataBindingUtil's default component.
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
 * Binding for promos_important_item_layout. No view has an id, so it has no fields.
 */
public abstract class PromosImportantItemLayoutBinding extends ViewDataBinding {
  protected PromosImportantItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count goes straight to ViewDataBinding; nothing else is stored.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates promos_important_item_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<PromosImportantItemLayoutBinding>inflateInternal(inflater, R.layout.promos_important_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root view has no parent layout params.
    return ViewDataBinding.<PromosImportantItemLayoutBinding>inflateInternal(inflater, R.layout.promos_important_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_important_item_layout.
   */
  public static PromosImportantItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosImportantItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from promos_important_item_layout.
    return (PromosImportantItemLayoutBinding)bind(component, view, R.layout.promos_important_item_layout);
  }
}
