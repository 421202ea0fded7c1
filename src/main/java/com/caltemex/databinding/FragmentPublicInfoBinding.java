/*
 * Declares the binding type for the public info layout: its views, the nested versions binding and
 * one bindable variable, publicinfo. The setter is abstract and the getter returns the stored
 * field, so updates must go through the subclass to reach the views. Static inflate overloads
 * inflate fragment_public_info through inflateInternal, and bind wraps an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take
 * it.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding of the public home screen (before sign-in): logo, title and subtitle, the public items
 * grid, the video, settings and access buttons, the app version with the included library
 * versions, and the error container. The publicinfo variable puts its subtitle in the subtitle
 * text.
 */
public abstract class FragmentPublicInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button accessBtn;

  @NonNull
  public final FrameLayout flBtonLogin;

  @NonNull
  public final ImageView publicSettingsBtn;

  @NonNull
  public final ImageView publicUniversityLogo;

  @NonNull
  public final ImageView publicVideoBtn;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvPublicItems;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtPublicVersion;

  @NonNull
  public final TextView txtTitlePublicInfo;

  /**
   * A nested binding for the included versions layout, not a view; its views are reached through
   * its own fields.
   */
  @NonNull
  public final ViewVersionsLayoutBinding versionsLayout;

  @NonNull
  public final View viewMarginTop;

  /**
   * Written only by setPublicinfo in the subclass, which also marks it dirty and schedules a
   * rebind; assigning this field directly would leave the subtitle unchanged.
   */
  @Bindable
  protected PublicInfoResponse mPublicinfo;

  /**
   * Parameters are in alphabetical field order; the subclass maps each one from its array of found
   * views.
   */
  protected FragmentPublicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accessBtn, FrameLayout flBtonLogin, ImageView publicSettingsBtn, ImageView
      publicUniversityLogo, ImageView publicVideoBtn, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvPublicItems, Toolbar tbToolbar, TextView txtPublicVersion, TextView
      txtTitlePublicInfo, ViewVersionsLayoutBinding versionsLayout, View viewMarginTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessBtn = accessBtn;
    this.flBtonLogin = flBtonLogin;
    this.publicSettingsBtn = publicSettingsBtn;
    this.publicUniversityLogo = publicUniversityLogo;
    this.publicVideoBtn = publicVideoBtn;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvPublicItems = rvPublicItems;
    this.tbToolbar = tbToolbar;
    this.txtPublicVersion = txtPublicVersion;
    this.txtTitlePublicInfo = txtTitlePublicInfo;
    this.versionsLayout = versionsLayout;
    this.viewMarginTop = viewMarginTop;
  }

  /**
   * A null argument leaves the subtitle text empty on the next binding pass.
   */
  public abstract void setPublicinfo(@Nullable PublicInfoResponse Publicinfo);

  @Nullable
  public PublicInfoResponse getPublicinfo() {
    // Returns the value last passed to setPublicinfo, or null if none was set.
    return mPublicinfo;
  }

  @NonNull
  public static FragmentPublicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicInfoBinding>inflateInternal(inflater, R.layout.fragment_public_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view to the hierarchy.
    return ViewDataBinding.<FragmentPublicInfoBinding>inflateInternal(inflater, R.layout.fragment_public_info, null, false, component);
  }

  @NonNull
  public static FragmentPublicInfoBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_public_info layout, since that id picks the binding
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view by layout id; the cast assumes that id maps to this binding type.
    return (FragmentPublicInfoBinding)bind(component, view, R.layout.fragment_public_info);
  }
}
