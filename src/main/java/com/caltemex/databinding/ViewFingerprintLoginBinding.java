/*
 * Holds direct references to the four views of the fingerprint sign-in dialog and supplies static
 * factories that inflate view_fingerprint_login or bind a view already inflated from it. Inflation
 * goes through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both
 * keyed by R.layout.view_fingerprint_login. Overloads without a component take it from
 * DataBindingUtil.getDefaultComponent. ViewFingerprintLoginBindingImpl resolves the views into
 * slots and passes them to the constructor, which fixes the fields for the life of the binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

/**
 * Binding for the fingerprint sign-in dialog: its title, the success and error animations
 * and the cancel button.
 */
public abstract class ViewFingerprintLoginBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the bindings array in ViewFingerprintLoginBindingImpl.
   */
  @NonNull
  public final Button btnFingerprintDialogCancel;

  @NonNull
  public final TextView fingerprintDialogTitle;

  /**
   * Both animation fields are LottieAnimationView (slot 3 here, slot 2 for success), so swapping
   * them in the constructor call would still compile and quietly show the wrong animation.
   */
  @NonNull
  public final LottieAnimationView imgVerifyFingerprintError;

  @NonNull
  public final LottieAnimationView imgVerifyFingerprintSuccess;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ViewFingerprintLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFingerprintDialogCancel, TextView fingerprintDialogTitle,
      LottieAnimationView imgVerifyFingerprintError,
      LottieAnimationView imgVerifyFingerprintSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFingerprintDialogCancel = btnFingerprintDialogCancel;
    this.fingerprintDialogTitle = fingerprintDialogTitle;
    this.imgVerifyFingerprintError = imgVerifyFingerprintError;
    this.imgVerifyFingerprintSuccess = imgVerifyFingerprintSuccess;
  }

  /**
   * Inflates view_fingerprint_login through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation paths end either here or in the two-argument form below, each naming
    // R.layout.view_fingerprint_login.
    return ViewDataBinding.<ViewFingerprintLoginBinding>inflateInternal(inflater, R.layout.view_fingerprint_login, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload it calls passes null and false, so the root comes back detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintLoginBinding>inflateInternal(inflater, R.layout.view_fingerprint_login, null, false, component);
  }

  /**
   * Binds a view already inflated from view_fingerprint_login.
   */
  public static ViewFingerprintLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts the result to this type.
    return (ViewFingerprintLoginBinding)bind(component, view, R.layout.view_fingerprint_login);
  }
}
