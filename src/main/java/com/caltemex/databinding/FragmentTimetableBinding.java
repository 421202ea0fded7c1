/*
 * Declares the view handles of the timetable layout, including a third-party MaterialCalendarView,
 * and the static entry points that produce them. Each inflate overload ends in inflateInternal
 * with R.layout.fragment_timetable and each bind overload ends in the protected bind with that id;
 * overloads lacking a component pass DataBindingUtil's default. FragmentTimetableBindingImpl
 * resolves all nine views from the tree and hands them to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Binding of the timetable: toolbar, month and year header with the open/close button, the
 * calendar, the day's lessons list and the empty and error states.
 */
public abstract class FragmentTimetableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOpenCloseCalendar;

  @NonNull
  public final MaterialCalendarView itemCalendar;

  @NonNull
  public final LinearLayout llCalendarHeader;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvTimetable;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvNoSectionData;

  @NonNull
  public final TextView yearNumber;

  /**
   * Nine views in alphabetical field order; FragmentTimetableBindingImpl casts its slots to match
   * this order, so reordering the parameters means reordering those casts.
   */
  protected FragmentTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOpenCloseCalendar, MaterialCalendarView itemCalendar, LinearLayout
      llCalendarHeader, TextView monthName, NotFoundRelativeLayout rlNotFoundLayout, RecyclerView
      rvTimetable, Toolbar tbToolbar, TextView tvNoSectionData, TextView yearNumber) {
    // The superclass keeps the component, root and observable-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOpenCloseCalendar = imgOpenCloseCalendar;
    this.itemCalendar = itemCalendar;
    this.llCalendarHeader = llCalendarHeader;
    this.monthName = monthName;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvTimetable = rvTimetable;
    this.tbToolbar = tbToolbar;
    this.tvNoSectionData = tvNoSectionData;
    this.yearNumber = yearNumber;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with a null root no parent layout params
    // are made.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached and parentless; the caller places the root view.
    return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, null, false, component);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_timetable, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated class to build for this view.
    return (FragmentTimetableBinding)bind(component, view, R.layout.fragment_timetable);
  }
}
