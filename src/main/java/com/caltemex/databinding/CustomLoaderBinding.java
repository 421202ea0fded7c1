/*
 * Gives callers typed access to the Lottie animation view in custom_loader, either by inflating
 * that layout or by binding a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or the base bind call with R.layout.custom_loader. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so they give the same
 * result as the component overload called with the app-wide default.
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
 * Binding of the full-screen loader.
 */
public abstract class CustomLoaderBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  protected CustomLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view arrives already resolved by the subclass and the field is final, so it stays the
    // same object for the life of this binding.
    this.imgLoader = imgLoader;
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomLoaderBinding>inflateInternal(inflater, R.layout.custom_loader, root, attachToRoot, component);
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached; the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<CustomLoaderBinding>inflateInternal(inflater, R.layout.custom_loader, null, false, component);
  }

  @NonNull
  public static CustomLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomLoaderBinding)bind(component, view, R.layout.custom_loader);
  }
}
