/*
 * Declares the views of the sign-in layout as final fields and offers static factories that
 * inflate R.layout.activity_login or bind an existing view to it. Every factory passes that layout
 * id to ViewDataBinding, which builds ActivityLoginBindingImpl. Its constructor resolves eighteen
 * views and hands them to the protected constructor here. No bindable variable exists, so callers
 * use the fields directly.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the sign-in screen: user and password fields, the sign-in buttons and the panels
 * that the automatic sign-in swaps.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLoginFinger;

  @NonNull
  public final ImageView imgMoreInfoUser;

  @NonNull
  public final ImageView imgVisibilityPass;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout lyAccessButton;

  @NonNull
  public final LinearLayout lyAutoLoginAnimation;

  @NonNull
  public final LinearLayout lyLoginPannel;

  @NonNull
  public final TextInputLayout passwordId;

  /**
   * Root of the layout, because the Impl fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLogoRelogin;

  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final TextInputEditText txtInpuEdtPass;

  @NonNull
  public final TextInputEditText txtInputEdtUser;

  @NonNull
  public final RelativeLayout txtInputUserParent;

  @NonNull
  public final TextView txtLoginInvite;

  @NonNull
  public final TextView txtResetUser;

  @NonNull
  public final TextView txtUniversityName;

  @NonNull
  public final TextInputLayout userId;

  /**
   * The parameter order must match the Impl's argument order. Several views share a type, with
   * three each of ImageView, LinearLayout, RelativeLayout and TextView, so a swapped pair would
   * still compile and store each view under the wrong name.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLoginFinger, ImageView imgMoreInfoUser, ImageView imgVisibilityPass, Button
      loginBtn, LinearLayout lyAccessButton, LinearLayout lyAutoLoginAnimation, LinearLayout
      lyLoginPannel, TextInputLayout passwordId, RelativeLayout rlLogin, RelativeLayout
      rlLogoRelogin, Toolbar toolbarLogin, TextInputEditText txtInpuEdtPass, TextInputEditText
      txtInputEdtUser, RelativeLayout txtInputUserParent, TextView txtLoginInvite, TextView
      txtResetUser, TextView txtUniversityName, TextInputLayout userId) {
    // The Impl passes 0 for local fields, so no observable listeners are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginFinger = btnLoginFinger;
    this.imgMoreInfoUser = imgMoreInfoUser;
    this.imgVisibilityPass = imgVisibilityPass;
    this.loginBtn = loginBtn;
    this.lyAccessButton = lyAccessButton;
    this.lyAutoLoginAnimation = lyAutoLoginAnimation;
    this.lyLoginPannel = lyLoginPannel;
    this.passwordId = passwordId;
    this.rlLogin = rlLogin;
    this.rlLogoRelogin = rlLogoRelogin;
    this.toolbarLogin = toolbarLogin;
    this.txtInpuEdtPass = txtInpuEdtPass;
    this.txtInputEdtUser = txtInputEdtUser;
    this.txtInputUserParent = txtInputUserParent;
    this.txtLoginInvite = txtLoginInvite;
    this.txtResetUser = txtResetUser;
    this.txtUniversityName = txtUniversityName;
    this.userId = userId;
  }

  /**
   * Uses the default component, null unless registered with DataBindingUtil.setDefaultComponent.
   * With attachToRoot true the tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and passes it to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Binds an existing view; activity_login's id goes with it, so the view should be that layout's
   * root.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns to this type.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
