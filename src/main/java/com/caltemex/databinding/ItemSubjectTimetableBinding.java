/*
 * Holds the four TextViews with ids in an item_subject_timetable row as final fields, so callers
 * reach them without view lookups. The static inflate and bind overloads add the default binding
 * component and, where omitted, a null root with attachToRoot false. They then pass
 * R.layout.item_subject_timetable to ViewDataBinding, which builds ItemSubjectTimetableBindingImpl
 * and fills these fields.
 */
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
 * Binding for item_subject_timetable: its views with an id.
 */
public abstract class ItemSubjectTimetableBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the mapped views; the binding writes no value here, since the subclass's
   * executeBindings applies nothing.
   */
  @NonNull
  public final TextView txtTimetableClassroom;

  @NonNull
  public final TextView txtTimetableGroup;

  @NonNull
  public final TextView txtTimetableHours;

  @NonNull
  public final TextView txtTimetableSubject;

  /**
   * Parameters follow field-name order, not layout order: the subclass passes slots 3, 4, 1, 2.
   * All four are TextViews, so swapping two would still compile and cast, and text would just land
   * in the wrong view.
   */
  protected ItemSubjectTimetableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtTimetableClassroom, TextView txtTimetableGroup, TextView txtTimetableHours, TextView txtTimetableSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTimetableClassroom = txtTimetableClassroom;
    this.txtTimetableGroup = txtTimetableGroup;
    this.txtTimetableHours = txtTimetableHours;
    this.txtTimetableSubject = txtTimetableSubject;
  }

  /**
   * Inflates item_subject_timetable through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only types the result; the layout id decides which binding class is
    // created.
    return ViewDataBinding.<ItemSubjectTimetableBinding>inflateInternal(inflater, R.layout.item_subject_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectTimetableBinding>inflateInternal(inflater, R.layout.item_subject_timetable, null, false, component);
  }

  /**
   * Binds a view already inflated from item_subject_timetable.
   */
  public static ItemSubjectTimetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns for this layout id.
    return (ItemSubjectTimetableBinding)bind(component, view, R.layout.item_subject_timetable);
  }
}
