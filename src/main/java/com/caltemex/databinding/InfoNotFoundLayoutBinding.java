package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for info_not_found_layout: the no-connection panel and the no-data panel that the
 * not-found containers and the screens including this layout show one at a time.
 */
public abstract class InfoNotFoundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNoConnection;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected InfoNotFoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
  }

  /**
   * Inflates info_not_found_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from info_not_found_layout.
   */
  public static InfoNotFoundLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoNotFoundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfoNotFoundLayoutBinding)bind(component, view, R.layout.info_not_found_layout);
  }
}
