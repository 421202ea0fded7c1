/*
 * Gives the item_custom_formfield_area layout a binding type with no view fields, so callers use
 * only its root. Every inflate and bind overload reaches a ViewDataBinding helper with
 * R.layout.item_custom_formfield_area, and that id picks the concrete subclass. The overloads
 * without a component first fetch DataBindingUtil.getDefaultComponent().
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
 * Binding for a multi-line field of a custom form. No view has an id, so it has no fields.
 */
public abstract class ItemCustomFormfieldAreaBinding extends ViewDataBinding {
  protected ItemCustomFormfieldAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is 0 from the subclass, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_custom_formfield_area through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the binding lookup both go through the layout id, so this yields the subclass
    // registered for it.
    return ViewDataBinding.<ItemCustomFormfieldAreaBinding>inflateInternal(inflater, R.layout.item_custom_formfield_area, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root has no parent and no parent layout params.
    return ViewDataBinding.<ItemCustomFormfieldAreaBinding>inflateInternal(inflater, R.layout.item_custom_formfield_area, null, false, component);
  }

  /**
   * Binds a view already inflated from item_custom_formfield_area.
   */
  public static ItemCustomFormfieldAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomFormfieldAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view's own type, decides which binding class wraps the view.
    return (ItemCustomFormfieldAreaBinding)bind(component, view, R.layout.item_custom_formfield_area);
  }
}
