/*
 * Exposes each identified view of the activity_privacy_settings layout as a public final field,
 * and offers static factories that inflate that layout or attach to a view already inflated from
 * it. All factories go through ViewDataBinding, which builds ActivityPrivacySettingsBindingImpl,
 * and that subclass fills the fields through the protected constructor. The root view has no field
 * and is reached through getRoot(). The overloads without a component use DataBindingUtil's
 * default component, and the deprecated ones take it explicitly.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the privacy settings screen: links to the legal, privacy and promotions texts and
 * the promotions, commercial messages and QR switches.
 */
public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCommercial;

  @NonNull
  public final RelativeLayout rlPromoPrivContent;

  @NonNull
  public final RelativeLayout rlQr;

  /**
   * Filled from slot 10 of the subclass table.
   */
  @NonNull
  public final SwitchCompat switchCommercial;

  @NonNull
  public final SwitchCompat switchPrivacy;

  /**
   * Filled from slot 13, the highest slot, so it is the sixth view argument of the constructor.
   */
  @NonNull
  public final SwitchCompat switchQR;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtSwitchCommercial;

  @NonNull
  public final TextView txtSwitchPrivacy;

  @NonNull
  public final TextView txtSwitchQr;

  @NonNull
  public final TextView txtViewPolicyLoginLegalInfo;

  @NonNull
  public final TextView txtViewPolicyLoginPrivacyInfo;

  @NonNull
  public final TextView txtViewPrivacyPromotionsInfo;

  protected ActivityPrivacySettingsBinding(Object _bindingComponent, View _root, int
      _localFieldCount, RelativeLayout rlCommercial, RelativeLayout rlPromoPrivContent,
      RelativeLayout rlQr, SwitchCompat switchCommercial, SwitchCompat switchPrivacy, SwitchCompat
      switchQR, Toolbar tbToolbar, TextView txtSwitchCommercial, TextView txtSwitchPrivacy, TextView
      txtSwitchQr, TextView txtViewPolicyLoginLegalInfo, TextView txtViewPolicyLoginPrivacyInfo,
      TextView txtViewPrivacyPromotionsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCommercial = rlCommercial;
    this.rlPromoPrivContent = rlPromoPrivContent;
    this.rlQr = rlQr;
    this.switchCommercial = switchCommercial;
    this.switchPrivacy = switchPrivacy;
    this.switchQR = switchQR;
    this.tbToolbar = tbToolbar;
    this.txtSwitchCommercial = txtSwitchCommercial;
    this.txtSwitchPrivacy = txtSwitchPrivacy;
    this.txtSwitchQr = txtSwitchQr;
    this.txtViewPolicyLoginLegalInfo = txtViewPolicyLoginLegalInfo;
    this.txtViewPolicyLoginPrivacyInfo = txtViewPolicyLoginPrivacyInfo;
    this.txtViewPrivacyPromotionsInfo = txtViewPrivacyPromotionsInfo;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_privacy_settings instead of inflating again.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast relies on
    // that id matching this class.
    return (ActivityPrivacySettingsBinding)bind(component, view, R.layout.activity_privacy_settings);
  }
}
