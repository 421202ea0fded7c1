/*
 * Holds typed references to the calendar screen's views, set once by the protected constructor
 * after a subclass resolves them. One field, chipLayout, holds the binding of an included chips
 * layout rather than a view, so the chip views are reached through that binding. The inflate and
 * bind overloads create or wrap a tree for R.layout.fragment_mycalendar. They forward
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Binding of the calendar screen: toolbar, month and year header with the open/close button, the
 * calendar, the filter chips, the day title and the day's events list.
 */
public abstract class FragmentMycalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding: callers reach the chip views as chipLayout fields, and the subclass keeps
   * its dirty state and lifecycle in step with this binding.
   */
  @NonNull
  public final ChipsLayoutBinding chipLayout;

  @NonNull
  public final ImageView imgOpenCloseCalendar;

  @NonNull
  public final MaterialCalendarView itemCalendar;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final RelativeLayout rlChipsContainer;

  @NonNull
  public final RecyclerView rvMyCalendar;

  @NonNull
  public final NestedScrollView scrollMyCalendar;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvNoEvents;

  @NonNull
  public final TextView txtEventDayTitle;

  @NonNull
  public final TextView yearNumber;

  /**
   * chipLayout arrives already built by mapBindings. The order of the view arguments must match
   * the subclass's casts.
   */
  protected FragmentMycalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ChipsLayoutBinding chipLayout, ImageView imgOpenCloseCalendar,
      MaterialCalendarView itemCalendar, TextView monthName, RelativeLayout rlChipsContainer,
      RecyclerView rvMyCalendar, NestedScrollView scrollMyCalendar, Toolbar tbToolbar, TextView
      tvNoEvents, TextView txtEventDayTitle, TextView yearNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.chipLayout = chipLayout;
    this.imgOpenCloseCalendar = imgOpenCloseCalendar;
    this.itemCalendar = itemCalendar;
    this.monthName = monthName;
    this.rlChipsContainer = rlChipsContainer;
    this.rvMyCalendar = rvMyCalendar;
    this.scrollMyCalendar = scrollMyCalendar;
    this.tbToolbar = tbToolbar;
    this.tvNoEvents = tvNoEvents;
    this.txtEventDayTitle = txtEventDayTitle;
    this.yearNumber = yearNumber;
  }

  @NonNull
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentMycalendarBinding>inflateInternal(inflater, R.layout.fragment_mycalendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the tree detached.
    return ViewDataBinding.<FragmentMycalendarBinding>inflateInternal(inflater, R.layout.fragment_mycalendar, null, false, component);
  }

  @NonNull
  public static FragmentMycalendarBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from fragment_mycalendar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMycalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is that layout's root.
    return (FragmentMycalendarBinding)bind(component, view, R.layout.fragment_mycalendar);
  }
}
