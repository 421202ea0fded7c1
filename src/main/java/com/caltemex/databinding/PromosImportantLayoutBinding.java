/*
 * Provides the binding type for promos_important_layout, which holds no view references. Inflating
 * goes through ViewDataBinding.inflateInternal and binding goes through ViewDataBinding.bind, both
 * with R.layout.promos_important_layout. Callers that give no component get DataBindingUtil's
 * default one.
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
 * Binding for promos_important_layout. No view has an id, so it has no fields.
 */
public abstract class PromosImportantLayoutBinding extends ViewDataBinding {
  protected PromosImportantLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the count of observed fields up to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates promos_important_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosImportantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is the one created for this layout's root view.
    return ViewDataBinding.<PromosImportantLayoutBinding>inflateInternal(inflater, R.layout.promos_important_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosImportantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the view comes back detached, without layout params from a
    // container.
    return ViewDataBinding.<PromosImportantLayoutBinding>inflateInternal(inflater, R.layout.promos_important_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_important_layout.
   */
  public static PromosImportantLayoutBinding bind(@NonNull View view) {
    // Uses the default component for a view inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosImportantLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from promos_important_layout.
    return (PromosImportantLayoutBinding)bind(component, view, R.layout.promos_important_layout);
  }
}
