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

/**
 * Binding for the closed spinner row; it exposes the title view.
 */
public abstract class ItemSpinnerClosedBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItemTitleClosed;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSpinnerClosedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtItemTitleClosed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemTitleClosed = txtItemTitleClosed;
  }

  /**
   * Inflates item_spinner_closed through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpinnerClosedBinding>inflateInternal(inflater, R.layout.item_spinner_closed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpinnerClosedBinding>inflateInternal(inflater, R.layout.item_spinner_closed, null, false, component);
  }

  /**
   * Binds a view already inflated from item_spinner_closed.
   */
  public static ItemSpinnerClosedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerClosedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpinnerClosedBinding)bind(component, view, R.layout.item_spinner_closed);
  }
}
