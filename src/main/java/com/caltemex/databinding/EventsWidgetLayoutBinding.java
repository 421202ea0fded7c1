/*
 * Holds the header views, the RecyclerView and the nested binding of the included
 * frame_not_found_loader layout for events_widget_layout. Unlike the other fields,
 * frameEventsLoader is a binding, not a view. EventsWidgetLayoutBindingImpl ties it to this
 * binding, so invalidation, pending checks, lifecycle owner and execution are forwarded to it. All
 * factories go through R.layout.events_widget_layout, with the default component when none is
 * given.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the home events widget: title, see-all link, the events list and the included
 * loader/error frame.
 */
public abstract class EventsWidgetLayoutBinding extends ViewDataBinding {
  /**
   * Reach the included layout's own views through this binding; its root is nested inside this
   * layout's tree.
   */
  @NonNull
  public final FrameNotFoundLoaderBinding frameEventsLoader;

  @NonNull
  public final RelativeLayout rlEventsWidget;

  /**
   * Nothing in this binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView txtWidgetSeeAllEvents;

  @NonNull
  public final TextView txtWidgetTitle;

  /**
   * Parameters are in alphabetical order of field name, so the subclass passes the included
   * binding first, then the views.
   */
  protected EventsWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding frameEventsLoader, RelativeLayout rlEventsWidget, RecyclerView
      rvEvents, TextView txtWidgetSeeAllEvents, TextView txtWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameEventsLoader = frameEventsLoader;
    this.rlEventsWidget = rlEventsWidget;
    this.rvEvents = rvEvents;
    this.txtWidgetSeeAllEvents = txtWidgetSeeAllEvents;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventsWidgetLayoutBinding>inflateInternal(inflater, R.layout.events_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EventsWidgetLayoutBinding>inflateInternal(inflater, R.layout.events_widget_layout, null, false, component);
  }

  @NonNull
  public static EventsWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from events_widget_layout, since the layout id selects the
    // binding class.
    return (EventsWidgetLayoutBinding)bind(component, view, R.layout.events_widget_layout);
  }
}
