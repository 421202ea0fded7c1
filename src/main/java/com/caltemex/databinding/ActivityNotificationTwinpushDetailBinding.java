/*
 * Exposes typed references to the eleven views of the activity_notification_twinpush_detail
 * layout, including the title, body, date and URL text views, the inbox image and the collapsing
 * app bar parts. Static inflate overloads route to ViewDataBinding.inflateInternal with that
 * layout id. Static bind overloads route to ViewDataBinding.bind with the same id, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. A concrete subclass finds the
 * views, and the protected constructor stores each one once in a final field.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;

public abstract class ActivityNotificationTwinpushDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNotifUserInbox;

  @NonNull
  public final RelativeLayout rlUserNotificationGlobalContent;

  @NonNull
  public final RelativeLayout rlUserNotificationUrl;

  @NonNull
  public final NestedScrollView scrViewUserNotificationDetail;

  @NonNull
  public final Toolbar tbUserNotificationDetailToolbar;

  @NonNull
  public final TextView tvDateFromTo;

  @NonNull
  public final TextView tvUserNotificationBody;

  @NonNull
  public final TextView tvUserNotificationTitle;

  @NonNull
  public final TextView tvUserNotificationUrl;

  @NonNull
  public final AppBarLayout userNotificationAppbar;

  @NonNull
  public final CollapsingToolbarLayout userNotificationCollapsing;

  /**
   * Views arrive in alphabetical field order, which differs from their order in the layout, so the
   * subclass must map each slot to the right position. _localFieldCount is forwarded as the count
   * of observed fields, 0 in the subclass shown.
   */
  protected ActivityNotificationTwinpushDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgNotifUserInbox,
      RelativeLayout rlUserNotificationGlobalContent, RelativeLayout rlUserNotificationUrl,
      NestedScrollView scrViewUserNotificationDetail, Toolbar tbUserNotificationDetailToolbar,
      TextView tvDateFromTo, TextView tvUserNotificationBody, TextView tvUserNotificationTitle,
      TextView tvUserNotificationUrl, AppBarLayout userNotificationAppbar,
      CollapsingToolbarLayout userNotificationCollapsing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNotifUserInbox = imgNotifUserInbox;
    this.rlUserNotificationGlobalContent = rlUserNotificationGlobalContent;
    this.rlUserNotificationUrl = rlUserNotificationUrl;
    this.scrViewUserNotificationDetail = scrViewUserNotificationDetail;
    this.tbUserNotificationDetailToolbar = tbUserNotificationDetailToolbar;
    this.tvDateFromTo = tvDateFromTo;
    this.tvUserNotificationBody = tvUserNotificationBody;
    this.tvUserNotificationTitle = tvUserNotificationTitle;
    this.tvUserNotificationUrl = tvUserNotificationUrl;
    this.userNotificationAppbar = userNotificationAppbar;
    this.userNotificationCollapsing = userNotificationCollapsing;
  }

  @NonNull
  public static ActivityNotificationTwinpushDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // parameters for the top view, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationTwinpushDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces the same view tree and the
    // result is already typed to this class.
    return ViewDataBinding.<ActivityNotificationTwinpushDetailBinding>inflateInternal(inflater, R.layout.activity_notification_twinpush_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationTwinpushDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationTwinpushDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false yields a detached hierarchy whose top view has
    // no parent layout parameters.
    return ViewDataBinding.<ActivityNotificationTwinpushDetailBinding>inflateInternal(inflater, R.layout.activity_notification_twinpush_detail, null, false, component);
  }

  public static ActivityNotificationTwinpushDetailBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers that have no custom component can bind a
    // view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationTwinpushDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works on the layout id and returns the general ViewDataBinding type, hence the
    // narrowing cast.
    return (ActivityNotificationTwinpushDetailBinding)bind(component, view, R.layout.activity_notification_twinpush_detail);
  }
}
