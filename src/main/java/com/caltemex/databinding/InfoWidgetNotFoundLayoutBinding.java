/*
 * Declares the two panel references of info_widget_not_found_layout plus the factory methods that
 * produce a binding for it. Each inflate or bind call ends in a ViewDataBinding helper given
 * R.layout.info_widget_not_found_layout, and that id decides which concrete subclass resolves the
 * views and calls the protected constructor. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take the component
 * explicitly.
 */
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
 * Binding of the panels of NotFoundWidgetRelativeLayout: the error panel, tapped to retry, and
 * the no-data panel.
 */
public abstract class InfoWidgetNotFoundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNoConnection;

  @NonNull
  public final RelativeLayout rlNoData;

  protected InfoWidgetNotFoundLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, RelativeLayout rlNoConnection, RelativeLayout rlNoData) {
    // The fields are final, so the references set here hold for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<InfoWidgetNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_widget_not_found_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false means the tree comes back with no parent.
    return ViewDataBinding.<InfoWidgetNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_widget_not_found_layout, null, false, component);
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return (InfoWidgetNotFoundLayoutBinding)bind(component, view, R.layout.info_widget_not_found_layout);
  }
}
