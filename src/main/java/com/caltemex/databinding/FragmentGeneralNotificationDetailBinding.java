/*
 * Holds typed references to the notification detail views, set once by the protected constructor
 * after a subclass resolves them. The inflate overloads create a tree from
 * R.layout.fragment_general_notification_detail with ViewDataBinding.inflateInternal. The bind
 * overloads wrap a tree that is already inflated. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of a push notification detail: collapsing header with the app logo, the notification
 * title, image and body and the finish button.
 */
public abstract class FragmentGeneralNotificationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView imgLogoDet;

  @NonNull
  public final ImageView imgPushGeneral;

  @NonNull
  public final AppBarLayout notificationAppbar;

  @NonNull
  public final CollapsingToolbarLayout notificationCollapsing;

  @NonNull
  public final NestedScrollView scrViewNotificationDetail;

  @NonNull
  public final Toolbar tbNotificationDetailToolbar;

  @NonNull
  public final TextView tvNotifTitle;

  @NonNull
  public final TextView tvNotificationBody;

  /**
   * Parameter order must match the subclass's casts one for one. A swap compiles whenever the two
   * types agree, as with tvNotifTitle and tvNotificationBody, and would then show text in the
   * wrong view.
   */
  protected FragmentGeneralNotificationDetailBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnFinish, ImageView imgLogoDet, ImageView imgPushGeneral,
      AppBarLayout notificationAppbar, CollapsingToolbarLayout notificationCollapsing,
      NestedScrollView scrViewNotificationDetail, Toolbar tbNotificationDetailToolbar, TextView
      tvNotifTitle, TextView tvNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.imgLogoDet = imgLogoDet;
    this.imgPushGeneral = imgPushGeneral;
    this.notificationAppbar = notificationAppbar;
    this.notificationCollapsing = notificationCollapsing;
    this.scrViewNotificationDetail = scrViewNotificationDetail;
    this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
    this.tvNotifTitle = tvNotifTitle;
    this.tvNotificationBody = tvNotificationBody;
  }

  @NonNull
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentGeneralNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_general_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the new tree detached, for the caller to place.
    return ViewDataBinding.<FragmentGeneralNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_general_notification_detail, null, false, component);
  }

  @NonNull
  public static FragmentGeneralNotificationDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeneralNotificationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast assumes view is the root of
    // fragment_general_notification_detail.
    return (FragmentGeneralNotificationDetailBinding)bind(component, view, R.layout.fragment_general_notification_detail);
  }
}
