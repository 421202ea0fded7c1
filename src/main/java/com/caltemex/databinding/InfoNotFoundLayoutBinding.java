/*
 * Holds the typed view references of info_not_found_layout and the static ways to obtain them.
 * Every inflate and bind overload ends in a ViewDataBinding helper given
 * R.layout.info_not_found_layout. That layout id selects the concrete subclass, which resolves the
 * views and hands them to the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so each pair differs only in where the component comes
 * from.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the panels of NotFoundRelativeLayout: the no-connection panel, tapped to retry, and
 * the no-data panel with its label.
 */
public abstract class InfoNotFoundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNoConnection;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvTitleNoData;

  protected InfoNotFoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData, TextView tvTitleNoData) {
    // _localFieldCount is the number of observed fields, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.tvTitleNoData = tvTitleNoData;
  }

  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is returned detached.
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, null, false, component);
  }

  @NonNull
  public static InfoNotFoundLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoNotFoundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what chooses the binding class.
    return (InfoNotFoundLayoutBinding)bind(component, view, R.layout.info_not_found_layout);
  }
}
