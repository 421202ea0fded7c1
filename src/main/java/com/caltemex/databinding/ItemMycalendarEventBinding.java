package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for an event row of the calendar: start and end hours, a separator coloured by
 * the event type, the title with its icon and the type text.
 */
public abstract class ItemMycalendarEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final LinearLayout llTitleTextIcon;

  @NonNull
  public final RelativeLayout rlEventGlobal;

  @NonNull
  public final TextView tvFromHour;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToHour;

  @NonNull
  public final TextView tvTypeEvent;

  @NonNull
  public final View vSeparator;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemMycalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCircle, LinearLayout llTitleTextIcon, RelativeLayout rlEventGlobal,
      TextView tvFromHour, TextView tvTitle, TextView tvToHour, TextView tvTypeEvent,
      View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.llTitleTextIcon = llTitleTextIcon;
    this.rlEventGlobal = rlEventGlobal;
    this.tvFromHour = tvFromHour;
    this.tvTitle = tvTitle;
    this.tvToHour = tvToHour;
    this.tvTypeEvent = tvTypeEvent;
    this.vSeparator = vSeparator;
  }

  /**
   * Inflates item_mycalendar_event through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMycalendarEventBinding>inflateInternal(inflater, R.layout.item_mycalendar_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMycalendarEventBinding>inflateInternal(inflater, R.layout.item_mycalendar_event, null, false, component);
  }

  /**
   * Binds a view already inflated from item_mycalendar_event.
   */
  public static ItemMycalendarEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMycalendarEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMycalendarEventBinding)bind(component, view, R.layout.item_mycalendar_event);
  }
}
