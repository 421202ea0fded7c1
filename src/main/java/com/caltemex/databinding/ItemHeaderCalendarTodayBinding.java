package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for today in the home calendar strip: the rounded block with the day of the week
 * and the day number.
 */
public abstract class ItemHeaderCalendarTodayBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCalendarDayOfWeek;

  @NonNull
  public final TextView itemCalendarToday;

  @NonNull
  public final LinearLayout lyRoundedDayOfWeek;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemHeaderCalendarTodayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemCalendarDayOfWeek, TextView itemCalendarToday,
      LinearLayout lyRoundedDayOfWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendarDayOfWeek = itemCalendarDayOfWeek;
    this.itemCalendarToday = itemCalendarToday;
    this.lyRoundedDayOfWeek = lyRoundedDayOfWeek;
  }

  /**
   * Inflates item_header_calendar_today through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarTodayBinding>inflateInternal(inflater, R.layout.item_header_calendar_today, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarTodayBinding>inflateInternal(inflater, R.layout.item_header_calendar_today, null, false, component);
  }

  /**
   * Binds a view already inflated from item_header_calendar_today.
   */
  public static ItemHeaderCalendarTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderCalendarTodayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderCalendarTodayBinding)bind(component, view, R.layout.item_header_calendar_today);
  }
}
