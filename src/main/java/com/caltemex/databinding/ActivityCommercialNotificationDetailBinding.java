/*
 * Holds typed references to the ten views of the commercial notification detail layout, and
 * creates them either by inflating that layout or by binding a view that is already inflated.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take one, and
 * bind works the same way. The concrete subclass supplies the view references to the protected
 * constructor.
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

public abstract class ActivityCommercialNotificationDetailBinding extends ViewDataBinding {
  /**
   * Each view field below is final and set once in the constructor, so the references stay fixed
   * for the life of the binding.
   */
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
  public final TextView tvBankNotification;

  @NonNull
  public final TextView tvDateFromTo;

  @NonNull
  public final TextView tvNotificationBody;

  /**
   * The subclass passes the views in this parameter order, and _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected ActivityCommercialNotificationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNotificationShowMore, ImageView imgNotifDetail,
      AppBarLayout notificationAppbar, CollapsingToolbarLayout notificationCollapsing,
      RelativeLayout rlNotificationGlobalContent, NestedScrollView scrViewNotificationDetail,
      Toolbar tbNotificationDetailToolbar, TextView tvBankNotification, TextView tvDateFromTo,
      TextView tvNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotificationShowMore = btnNotificationShowMore;
    this.imgNotifDetail = imgNotifDetail;
    this.notificationAppbar = notificationAppbar;
    this.notificationCollapsing = notificationCollapsing;
    this.rlNotificationGlobalContent = rlNotificationGlobalContent;
    this.scrViewNotificationDetail = scrViewNotificationDetail;
    this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
    this.tvBankNotification = tvBankNotification;
    this.tvDateFromTo = tvDateFromTo;
    this.tvNotificationBody = tvNotificationBody;
  }

  /**
   * root supplies layout parameters; with attachToRoot true the inflated view is also added to it,
   * as with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommercialNotificationDetailBinding>inflateInternal(
        inflater, com.caltemex.R.layout.activity_commercial_notification_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself,
   * for example through an activity's setContentView.
   */
  @NonNull
  public static ActivityCommercialNotificationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommercialNotificationDetailBinding>inflateInternal(
        inflater, com.caltemex.R.layout.activity_commercial_notification_detail, null, false, component);
  }

  /**
   * The view must be the root of this layout; bind looks it up by the layout id and the result is
   * cast to this type.
   */
  public static ActivityCommercialNotificationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommercialNotificationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommercialNotificationDetailBinding)bind(component, view, com.caltemex.R.layout.activity_commercial_notification_detail);
  }
}
