/*
 * Declares the binding type for view_fingerprint_validator, exposing its cancel button, image and
 * message text as final fields set once in the constructor. Static inflate overloads create the
 * binding through ViewDataBinding.inflateInternal, and bind overloads wrap an inflated view
 * through ViewDataBinding.bind, both keyed by R.layout.view_fingerprint_validator. Overloads that
 * take no component resolve it from DataBindingUtil.getDefaultComponent before delegating.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for view_fingerprint_validator: its views with an id.
 */
public abstract class ViewFingerprintValidatorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFingerprintValidatorCancel;

  @NonNull
  public final ImageView imgFingerprintValidator;

  @NonNull
  public final TextView txtFingerprintValidatorMessage;

  /**
   * Parameters follow the field names in alphabetical order, and a subclass must pass each view in
   * its matching position. Because Button is a TextView, swapping the button and the message view
   * would still compile.
   */
  protected ViewFingerprintValidatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFingerprintValidatorCancel, ImageView imgFingerprintValidator, TextView txtFingerprintValidatorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFingerprintValidatorCancel = btnFingerprintValidatorCancel;
    this.imgFingerprintValidator = imgFingerprintValidator;
    this.txtFingerprintValidatorMessage = txtFingerprintValidatorMessage;
  }

  /**
   * Inflates view_fingerprint_validator through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation paths end either here or in the two-argument form below, each naming
    // R.layout.view_fingerprint_validator.
    return ViewDataBinding.<ViewFingerprintValidatorBinding>inflateInternal(inflater, R.layout.view_fingerprint_validator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload it calls passes null and false, so the new root is returned detached and takes
    // no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintValidatorBinding>inflateInternal(inflater, R.layout.view_fingerprint_validator, null, false, component);
  }

  /**
   * Binds a view already inflated from view_fingerprint_validator.
   */
  public static ViewFingerprintValidatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintValidatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts the result to this type.
    return (ViewFingerprintValidatorBinding)bind(component, view, R.layout.view_fingerprint_validator);
  }
}
