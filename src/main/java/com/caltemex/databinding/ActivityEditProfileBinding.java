/*
 * Declares the view fields and the size variable of the settings layout, plus static factories
 * that inflate or bind R.layout.activity_edit_profile. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the library builds the concrete
 * subclass from it. That subclass's constructor passes the resolved views into the protected
 * constructor here, which stores them once in final fields. Callers read the fields directly and
 * call setSize, implemented by the subclass, to hand a WidgetSize to the layout.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the settings screen. The size variable sets the side of the seven settings icons.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so each refers to the same
   * view for the life of the binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flEditAccessibilityNext;

  @NonNull
  public final FrameLayout flEditDarkModeNext;

  @NonNull
  public final FrameLayout flEditFingerNext;

  @NonNull
  public final FrameLayout flEditSubscribeNext;

  @NonNull
  public final FrameLayout flLangsNext;

  @NonNull
  public final FrameLayout flPrivacyNext;

  @NonNull
  public final ImageView icEditAccessibility;

  @NonNull
  public final ImageView icEditDarkMode;

  @NonNull
  public final ImageView icEditFingerprint;

  @NonNull
  public final ImageView icEditSubscribe;

  @NonNull
  public final ImageView icLangs;

  @NonNull
  public final ImageView icLogout;

  @NonNull
  public final ImageView icPrivacy;

  @NonNull
  public final ImageView itemAccessibilityMoreIcon;

  @NonNull
  public final ImageView itemNotificationsMoreIcon;

  @NonNull
  public final ImageView itemNotificationsMoreIconDark;

  @NonNull
  public final ImageView itemNotificationsMoreIconSubscribe;

  @NonNull
  public final ImageView itemPrivacyMoreIcon;

  @NonNull
  public final ImageView itemflLangsNextIcon;

  @NonNull
  public final ImageView ivGoSyncIcon;

  @NonNull
  public final ImageView ivSyncProfile;

  @NonNull
  public final LinearLayout lyCloseControls;

  @NonNull
  public final LinearLayout lyRevealSettings;

  @NonNull
  public final LinearLayout rlCloseSession;

  @NonNull
  public final RelativeLayout rlContainerSettings;

  @NonNull
  public final RelativeLayout rlEditPerfiLDarkMode;

  @NonNull
  public final RelativeLayout rlEditPerfilAccessibility;

  @NonNull
  public final RelativeLayout rlEditPerfilFingerprint;

  @NonNull
  public final RelativeLayout rlEditPerfilLangs;

  @NonNull
  public final RelativeLayout rlEditPerfilPrivacy;

  @NonNull
  public final RelativeLayout rlEditPerfilSubscribe;

  @NonNull
  public final RelativeLayout rlPublicContainer;

  @NonNull
  public final RelativeLayout rlSyncProfile;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtAccessibility;

  @NonNull
  public final TextView txtLang;

  @NonNull
  public final TextView txtLoginDarkMode;

  @NonNull
  public final TextView txtLoginSettings;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtSelectedLang;

  @NonNull
  public final TextView txtSubscribeSettings;

  @NonNull
  public final TextView txtSyncProfile;

  @NonNull
  public final TextView txtVersionCode;

  /**
   * Holds a WidgetSize for the layout and is null until a value is stored; being protected,
   * subclasses can write it while getSize reads it.
   */
  @Bindable
  protected WidgetSize mSize;

  /**
   * The parameter order is the order the subclass must pass views in; swapping two of the same
   * type, such as two FrameLayouts, would still compile yet store each view in the other's field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flEditAccessibilityNext, FrameLayout flEditDarkModeNext,
      FrameLayout flEditFingerNext, FrameLayout flEditSubscribeNext, FrameLayout flLangsNext,
      FrameLayout flPrivacyNext, ImageView icEditAccessibility, ImageView icEditDarkMode, ImageView
      icEditFingerprint, ImageView icEditSubscribe, ImageView icLangs, ImageView icLogout, ImageView
      icPrivacy, ImageView itemAccessibilityMoreIcon, ImageView itemNotificationsMoreIcon, ImageView
      itemNotificationsMoreIconDark, ImageView itemNotificationsMoreIconSubscribe, ImageView
      itemPrivacyMoreIcon, ImageView itemflLangsNextIcon, ImageView ivGoSyncIcon, ImageView
      ivSyncProfile, LinearLayout lyCloseControls, LinearLayout lyRevealSettings, LinearLayout
      rlCloseSession, RelativeLayout rlContainerSettings, RelativeLayout rlEditPerfiLDarkMode,
      RelativeLayout rlEditPerfilAccessibility, RelativeLayout rlEditPerfilFingerprint,
      RelativeLayout rlEditPerfilLangs, RelativeLayout rlEditPerfilPrivacy, RelativeLayout
      rlEditPerfilSubscribe, RelativeLayout rlPublicContainer, RelativeLayout rlSyncProfile, Toolbar
      tbToolbar, TextView txtAccessibility, TextView txtLang, TextView txtLoginDarkMode, TextView
      txtLoginSettings, TextView txtLogout, TextView txtPrivacy, TextView txtSelectedLang, TextView
      txtSubscribeSettings, TextView txtSyncProfile, TextView txtVersionCode) {
    // _localFieldCount tells ViewDataBinding how many observable fields to keep listeners for; a
    // subclass with no observable variables passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flEditAccessibilityNext = flEditAccessibilityNext;
    this.flEditDarkModeNext = flEditDarkModeNext;
    this.flEditFingerNext = flEditFingerNext;
    this.flEditSubscribeNext = flEditSubscribeNext;
    this.flLangsNext = flLangsNext;
    this.flPrivacyNext = flPrivacyNext;
    this.icEditAccessibility = icEditAccessibility;
    this.icEditDarkMode = icEditDarkMode;
    this.icEditFingerprint = icEditFingerprint;
    this.icEditSubscribe = icEditSubscribe;
    this.icLangs = icLangs;
    this.icLogout = icLogout;
    this.icPrivacy = icPrivacy;
    this.itemAccessibilityMoreIcon = itemAccessibilityMoreIcon;
    this.itemNotificationsMoreIcon = itemNotificationsMoreIcon;
    this.itemNotificationsMoreIconDark = itemNotificationsMoreIconDark;
    this.itemNotificationsMoreIconSubscribe = itemNotificationsMoreIconSubscribe;
    this.itemPrivacyMoreIcon = itemPrivacyMoreIcon;
    this.itemflLangsNextIcon = itemflLangsNextIcon;
    this.ivGoSyncIcon = ivGoSyncIcon;
    this.ivSyncProfile = ivSyncProfile;
    this.lyCloseControls = lyCloseControls;
    this.lyRevealSettings = lyRevealSettings;
    this.rlCloseSession = rlCloseSession;
    this.rlContainerSettings = rlContainerSettings;
    this.rlEditPerfiLDarkMode = rlEditPerfiLDarkMode;
    this.rlEditPerfilAccessibility = rlEditPerfilAccessibility;
    this.rlEditPerfilFingerprint = rlEditPerfilFingerprint;
    this.rlEditPerfilLangs = rlEditPerfilLangs;
    this.rlEditPerfilPrivacy = rlEditPerfilPrivacy;
    this.rlEditPerfilSubscribe = rlEditPerfilSubscribe;
    this.rlPublicContainer = rlPublicContainer;
    this.rlSyncProfile = rlSyncProfile;
    this.tbToolbar = tbToolbar;
    this.txtAccessibility = txtAccessibility;
    this.txtLang = txtLang;
    this.txtLoginDarkMode = txtLoginDarkMode;
    this.txtLoginSettings = txtLoginSettings;
    this.txtLogout = txtLogout;
    this.txtPrivacy = txtPrivacy;
    this.txtSelectedLang = txtSelectedLang;
    this.txtSubscribeSettings = txtSubscribeSettings;
    this.txtSyncProfile = txtSyncProfile;
    this.txtVersionCode = txtVersionCode;
  }

  public abstract void setSize(@Nullable WidgetSize Size);

  /**
   * Returns mSize as is, so the result is null before any size has been stored.
   */
  @Nullable
  public WidgetSize getSize() {
    return mSize;
  }

  /**
   * Uses the default component, which DataBindingUtil returns as null unless one was registered
   * with setDefaultComponent. With attachToRoot true the inflated tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and hands it, the layout id and the other arguments to
   * inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no layout parameters from a
   * container until the caller adds it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false for root and attachToRoot, the same as the one-argument form but with an
   * explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  /**
   * Wraps an already inflated view; the layout id is passed along, so the view should be the root
   * of an activity_edit_profile layout.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
