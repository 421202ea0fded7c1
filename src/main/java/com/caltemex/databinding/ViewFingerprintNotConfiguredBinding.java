package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the dialog shown when the device has no fingerprint set up: the "not now" and
 * "settings" actions.
 */
public abstract class ViewFingerprintNotConfiguredBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtNotFinger;

  @NonNull
  public final TextView txtSettingsFinger;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ViewFingerprintNotConfiguredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtNotFinger, TextView txtSettingsFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtNotFinger = txtNotFinger;
    this.txtSettingsFinger = txtSettingsFinger;
  }

  /**
   * Inflates view_fingerprint_not_configured through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintNotConfiguredBinding>inflateInternal(inflater, R.layout.view_fingerprint_not_configured, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintNotConfiguredBinding>inflateInternal(inflater, R.layout.view_fingerprint_not_configured, null, false, component);
  }

  /**
   * Binds a view already inflated from view_fingerprint_not_configured.
   */
  public static ViewFingerprintNotConfiguredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintNotConfiguredBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFingerprintNotConfiguredBinding)bind(component, view, R.layout.view_fingerprint_not_configured);
  }
}
