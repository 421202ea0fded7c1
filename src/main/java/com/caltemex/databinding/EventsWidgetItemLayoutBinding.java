/*
 * Makes the five views of events_widget_item_layout available as final fields for filling one
 * event card. The protected constructor receives views already resolved by a subclass. Each static
 * factory passes R.layout.events_widget_item_layout to the base class, which returns that
 * subclass. Overloads without a component use DataBindingUtil.getDefaultComponent(), and the ones
 * taking a component are deprecated.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one event card of the home events widget; its card is a direct child of the root
 * FrameLayout, which the adapter sizes with FrameLayout.LayoutParams.
 */
public abstract class EventsWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemEventBg;

  /**
   * The CardView is not the root, which is a FrameLayout kept privately by
   * EventsWidgetItemLayoutBindingImpl, so it is a different view from getRoot().
   */
  @NonNull
  public final CardView itemEventContent;

  @NonNull
  public final TextView itemEventDate;

  @NonNull
  public final TextView itemEventTitle;

  /**
   * Mapped at slot 2 in EventsWidgetItemLayoutBindingImpl, just after the card at slot 1.
   */
  @NonNull
  public final RelativeLayout rlGlobalCardContent;

  /**
   * Parameters follow alphabetical field order. The date and title TextViews are adjacent and
   * share a type, so swapping them would still compile but fill the wrong text.
   */
  protected EventsWidgetItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView itemEventBg, CardView itemEventContent, TextView itemEventDate,
      TextView itemEventTitle, RelativeLayout rlGlobalCardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEventBg = itemEventBg;
    this.itemEventContent = itemEventContent;
    this.itemEventDate = itemEventDate;
    this.itemEventTitle = itemEventTitle;
    this.rlGlobalCardContent = rlGlobalCardContent;
  }

  @NonNull
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.events_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout params stay unset, so any sizing must be applied after
    // inflation.
    return ViewDataBinding.<EventsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.events_widget_item_layout, null, false, component);
  }

  @NonNull
  public static EventsWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventsWidgetItemLayoutBinding)bind(component, view, R.layout.events_widget_item_layout);
  }
}
