package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a day of the home calendar strip, a single day-number text.
 */
public abstract class ItemHeaderCalendarDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCalendarDay;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemHeaderCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCalendarDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendarDay = itemCalendarDay;
  }

  /**
   * Inflates item_header_calendar_day through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarDayBinding>inflateInternal(inflater, R.layout.item_header_calendar_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarDayBinding>inflateInternal(inflater, R.layout.item_header_calendar_day, null, false, component);
  }

  /**
   * Binds a view already inflated from item_header_calendar_day.
   */
  public static ItemHeaderCalendarDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderCalendarDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderCalendarDayBinding)bind(component, view, R.layout.item_header_calendar_day);
  }
}
