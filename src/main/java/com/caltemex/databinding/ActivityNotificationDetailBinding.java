/*
 * Holds typed references to the nine views of the notification detail layout and provides static
 * factories that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_notification_detail. Each bind overload ends in ViewDataBinding.bind with that
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and hands them to
 * the protected constructor, which stores them in final fields once, so callers can read them as
 * soon as a factory returns.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNotificationShowMore;

  @NonNull
  public final ImageView imgNotifDetail;

  @NonNull
  public final AppBarLayout notificationAppbar;

  @NonNull
  public final CollapsingToolbarLayout notificationCollapsing;

  @NonNull
  public final RelativeLayout rlNotificationGlobalContent;

  @NonNull
  public final NestedScrollView scrViewNotificationDetail;

  @NonNull
  public final Toolbar tbNotificationDetailToolbar;

  @NonNull
  public final TextView tvDateFromTo;

  @NonNull
  public final TextView tvNotificationBody;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must cast each
   * array slot to the matching position. _localFieldCount goes to the base class as the number of
   * observed fields; the subclass shown passes 0.
   */
  protected ActivityNotificationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNotificationShowMore, ImageView imgNotifDetail,
      AppBarLayout notificationAppbar, CollapsingToolbarLayout notificationCollapsing,
      RelativeLayout rlNotificationGlobalContent, NestedScrollView scrViewNotificationDetail,
      Toolbar tbNotificationDetailToolbar, TextView tvDateFromTo, TextView tvNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotificationShowMore = btnNotificationShowMore;
    this.imgNotifDetail = imgNotifDetail;
    this.notificationAppbar = notificationAppbar;
    this.notificationCollapsing = notificationCollapsing;
    this.rlNotificationGlobalContent = rlNotificationGlobalContent;
    this.scrViewNotificationDetail = scrViewNotificationDetail;
    this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
    this.tvDateFromTo = tvDateFromTo;
    this.tvNotificationBody = tvNotificationBody;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding already typed to this
    // class, so callers never cast.
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the top view gets no layout parameters from a
    // container and is left unattached.
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, null, false, component);
  }

  public static ActivityNotificationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id; the cast narrows it to this
    // type.
    return (ActivityNotificationDetailBinding)bind(component, view, R.layout.activity_notification_detail);
  }
}
