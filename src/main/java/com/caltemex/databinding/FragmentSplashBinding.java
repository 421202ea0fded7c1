/*
 * Declares the view handles of the splash layout and the static entry points that build them. The
 * inflate overloads end in inflateInternal with R.layout.fragment_splash and the bind overloads
 * end in the protected bind with that id; any overload without a component passes
 * DataBindingUtil's default. FragmentSplashBindingImpl resolves the three views from the tree and
 * hands them to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the splash screen: the app version and the no-connection panel with its retry
 * button.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSplashRetry;

  @NonNull
  public final LinearLayout llNoConnection;

  @NonNull
  public final TextView tvVersionApp;

  /**
   * Parameters follow the alphabetical field order that FragmentSplashBindingImpl matches when
   * casting its slots.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, Button
      btnSplashRetry, LinearLayout llNoConnection, TextView tvVersionApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSplashRetry = btnSplashRetry;
    this.llNoConnection = llNoConnection;
    this.tvVersionApp = tvVersionApp;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with a null root no parent layout params
    // are made.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached and parentless; the caller adds the root view.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the generated class for this view.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
