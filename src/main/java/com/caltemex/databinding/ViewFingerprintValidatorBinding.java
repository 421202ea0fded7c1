package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for view_fingerprint_validator. No view has an id, so it has no fields.
 */
public abstract class ViewFingerprintValidatorBinding extends ViewDataBinding {
  protected ViewFingerprintValidatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<ViewFingerprintValidatorBinding>inflateInternal(inflater, R.layout.view_fingerprint_validator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater) {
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
    return (ViewFingerprintValidatorBinding)bind(component, view, R.layout.view_fingerprint_validator);
  }
}
