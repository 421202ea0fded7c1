/*
 * Wraps the custom_loader_widget layout so code reaches its Lottie animation view as a field
 * instead of by id lookup. The inflate overloads create the views and the bind overloads wrap an
 * existing view. Both reach the base class with R.layout.custom_loader_widget, which picks the
 * concrete subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

/**
 * Binding of the loader shown inside a home widget.
 */
public abstract class CustomLoaderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  protected CustomLoaderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once from the subclass's resolved views, so the reference never changes after
    // construction.
    this.imgLoader = imgLoader;
  }

  @NonNull
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflater build layout params from
    // that parent without adding the view to it.
    return ViewDataBinding.<CustomLoaderWidgetBinding>inflateInternal(inflater, R.layout.custom_loader_widget, root, attachToRoot, component);
  }

  @NonNull
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomLoaderWidgetBinding>inflateInternal(inflater, R.layout.custom_loader_widget, null, false, component);
  }

  @NonNull
  public static CustomLoaderWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomLoaderWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view came from custom_loader_widget, since the base bind looks up
    // the binding by that layout id.
    return (CustomLoaderWidgetBinding)bind(component, view, R.layout.custom_loader_widget);
  }
}
