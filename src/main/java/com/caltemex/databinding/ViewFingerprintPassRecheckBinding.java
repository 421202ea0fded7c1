package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;

/**
 * Binding for the dialog that asks for the password again before enabling fingerprint sign-in:
 * the password field and its layout, the visibility toggle and the accept and cancel buttons.
 * layout-v26 has the same views (it adds autofill hints), so both variants share these fields.
 */
public abstract class ViewFingerprintPassRecheckBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPasswordAccept;

  @NonNull
  public final Button btnPasswordCancel;

  @NonNull
  public final ImageView imgVisibilityPass;

  @NonNull
  public final TextInputLayout passwordId;

  @NonNull
  public final TextInputEditText txtInpuEdtPass;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ViewFingerprintPassRecheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPasswordAccept, Button btnPasswordCancel,
      ImageView imgVisibilityPass, TextInputLayout passwordId, TextInputEditText txtInpuEdtPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordAccept = btnPasswordAccept;
    this.btnPasswordCancel = btnPasswordCancel;
    this.imgVisibilityPass = imgVisibilityPass;
    this.passwordId = passwordId;
    this.txtInpuEdtPass = txtInpuEdtPass;
  }

  /**
   * Inflates view_fingerprint_pass_recheck through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintPassRecheckBinding>inflateInternal(inflater, R.layout.view_fingerprint_pass_recheck, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFingerprintPassRecheckBinding>inflateInternal(inflater, R.layout.view_fingerprint_pass_recheck, null, false, component);
  }

  /**
   * Binds a view already inflated from view_fingerprint_pass_recheck.
   */
  public static ViewFingerprintPassRecheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintPassRecheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFingerprintPassRecheckBinding)bind(component, view, R.layout.view_fingerprint_pass_recheck);
  }
}
