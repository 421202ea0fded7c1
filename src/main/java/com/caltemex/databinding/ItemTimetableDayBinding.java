package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding for a day of the timetable: its title and the list of that day's subjects.
 */
public abstract class ItemTimetableDayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDaysTimetable;

  @NonNull
  public final TextView txtDayTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemTimetableDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDaysTimetable, TextView txtDayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDaysTimetable = rvDaysTimetable;
    this.txtDayTitle = txtDayTitle;
  }

  /**
   * Inflates item_timetable_day through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableDayBinding>inflateInternal(inflater, R.layout.item_timetable_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableDayBinding>inflateInternal(inflater, R.layout.item_timetable_day, null, false, component);
  }

  /**
   * Binds a view already inflated from item_timetable_day.
   */
  public static ItemTimetableDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimetableDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimetableDayBinding)bind(component, view, R.layout.item_timetable_day);
  }
}
