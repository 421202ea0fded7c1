/*
 * Holds the two views of the activity_login_webview layout, a LottieAnimationView and a WebView.
 * Static inflate and bind factories return this binding for that layout. It declares no binding
 * variable.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

public abstract class ActivityLoginWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoaderWebView;

  @NonNull
  public final WebView loginWebView;

  protected ActivityLoginWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoaderWebView, WebView loginWebView) {
    // Passes the bindings object, root and observed-field count to ViewDataBinding, then stores
    // the two views exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoaderWebView = imgLoaderWebView;
    this.loginWebView = loginWebView;
  }

  @NonNull
  public static ActivityLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginWebviewBinding>inflateInternal(inflater, R.layout.activity_login_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginWebviewBinding>inflateInternal(inflater, R.layout.activity_login_webview, null, false, component);
  }

  public static ActivityLoginWebviewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_home_login_webview's layout,
    // activity_login_webview, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginWebviewBinding)bind(component, view, R.layout.activity_login_webview);
  }
}
