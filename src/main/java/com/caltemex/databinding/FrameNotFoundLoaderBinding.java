/*
 * Declares the view handles of the widget loader and error frame, a Lottie animation view and a
 * widget error container, plus the static ways to obtain them. Every inflate overload ends in
 * inflateInternal with R.layout.frame_not_found_loader and every bind overload ends in the
 * protected bind with the same id; overloads without a component pass DataBindingUtil's default.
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
import com.caltemex.utils.views.NotFoundWidgetRelativeLayout;

/**
 * Binding of the loader/error frame of the home widgets: the loader animation and the widget
 * error container.
 */
public abstract class FrameNotFoundLoaderBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  @NonNull
  public final NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout;

  /**
   * Views are stored as given, in alphabetical field order, after the superclass keeps the
   * component, root and observable-field count.
   */
  protected FrameNotFoundLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader, NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoader = imgLoader;
    this.rlNotFoundWidgetLayout = rlNotFoundWidgetLayout;
  }

  @NonNull
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with a null root no parent layout params
    // are made.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrameNotFoundLoaderBinding>inflateInternal(inflater, R.layout.frame_not_found_loader, root, attachToRoot, component);
  }

  @NonNull
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached and parentless; the caller places the root view.
    return ViewDataBinding.<FrameNotFoundLoaderBinding>inflateInternal(inflater, R.layout.frame_not_found_loader, null, false, component);
  }

  @NonNull
  public static FrameNotFoundLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameNotFoundLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated class to build for this view.
    return (FrameNotFoundLoaderBinding)bind(component, view, R.layout.frame_not_found_loader);
  }
}
