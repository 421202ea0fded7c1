/*
 * Typed handle on the activity_edit_fingerprint layout, exposing its switch, toolbar and one
 * TextView. Each inflate and bind overload reaches ViewDataBinding's inflateInternal or bind with
 * this layout id, and the overloads without a component use DataBindingUtil's default one. A
 * concrete subclass locates the views and passes them to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the fingerprint settings screen: the toolbar, the switch and the text that states
 * whether fingerprint sign-in is on.
 */
public abstract class ActivityEditFingerprintBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtSwitchFingerprint;

  /**
   * Parameters come in field-name order, which the subclass must match when it hands over the
   * views it found.
   */
  protected ActivityEditFingerprintBinding(Object _bindingComponent, View _root, int
      _localFieldCount, SwitchCompat switchFingerprint, Toolbar tbToolbar, TextView
      txtSwitchFingerprint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchFingerprint = switchFingerprint;
    this.tbToolbar = tbToolbar;
    this.txtSwitchFingerprint = txtSwitchFingerprint;
  }

  @NonNull
  public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters; the result is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityEditFingerprintBinding>inflateInternal(inflater, R.layout.activity_edit_fingerprint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityEditFingerprintBinding>inflateInternal(inflater, R.layout.activity_edit_fingerprint, null, false, component);
  }

  @NonNull
  public static ActivityEditFingerprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditFingerprintBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_edit_fingerprint; the shared bind returns the base
    // type, hence the cast.
    return (ActivityEditFingerprintBinding)bind(component, view, R.layout.activity_edit_fingerprint);
  }
}
