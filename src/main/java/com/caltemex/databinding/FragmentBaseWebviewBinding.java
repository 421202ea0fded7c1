/*
 * Holds typed references to the fragment_base_webview layout and offers static inflate and bind
 * entry points, each routed to the framework with R.layout.fragment_base_webview. The included
 * session panel is exposed as its own binding rather than as a view, so callers reach its views
 * through lyRefreshTokenPannel. The concrete subclass keeps that child binding in step with this
 * one.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

/**
 * Binding of the web view screen: toolbar, the web view, its loader and the included session
 * renewal panel.
 */
public abstract class FragmentBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoaderWebView;

  /**
   * A nested binding, not a view: its root is the included layout, and its invalidation, pending
   * state and lifecycle owner follow this binding's.
   */
  @NonNull
  public final ReloadSessionLayoutBinding lyRefreshTokenPannel;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass them in exactly
   * this order.
   */
  protected FragmentBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoaderWebView, ReloadSessionLayoutBinding lyRefreshTokenPannel, Toolbar
      tbToolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoaderWebView = imgLoaderWebView;
    this.lyRefreshTokenPannel = lyRefreshTokenPannel;
    this.tbToolbar = tbToolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<FragmentBaseWebviewBinding>inflateInternal(inflater, R.layout.fragment_base_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentBaseWebviewBinding>inflateInternal(inflater, R.layout.fragment_base_webview, null, false, component);
  }

  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_base_webview layout for the cast to hold.
    return (FragmentBaseWebviewBinding)bind(component, view, R.layout.fragment_base_webview);
  }
}
