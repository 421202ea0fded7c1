/*
 * Abstract binding for the item_spinner_opened layout, exposing its title TextView. Every inflate
 * and bind overload ends in the data binding library's inflateInternal or bind with that layout
 * id, and the overloads without a component pass the default one from DataBindingUtil.
 */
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

public abstract class ItemSpinnerOpenedBinding extends ViewDataBinding {
  /**
   * Filled by the subclass constructor from the mapped bindings array and never reassigned.
   */
  @NonNull
  public final TextView txtItemTitleOpen;

  protected ItemSpinnerOpenedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtItemTitleOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemTitleOpen = txtItemTitleOpen;
  }

  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ItemSpinnerOpenedBinding>inflateInternal(inflater, R.layout.item_spinner_opened, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without being attached anywhere.
    return ViewDataBinding.<ItemSpinnerOpenedBinding>inflateInternal(inflater, R.layout.item_spinner_opened, null, false, component);
  }

  public static ItemSpinnerOpenedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerOpenedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_spinner_opened.
    return (ItemSpinnerOpenedBinding)bind(component, view, R.layout.item_spinner_opened);
  }
}
