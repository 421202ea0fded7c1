/*
 * Exposes fourteen views of exams_item_layout as final fields: one ImageView, four LinearLayouts,
 * one RelativeLayout and eight TextViews. A subclass resolves them and passes them to the
 * protected constructor. The static factories build that subclass by inflating the layout or by
 * binding a view already inflated from it, each time through R.layout.exams_item_layout.
 */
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
 * Binding of one exam: subject, date and hour, the show-more row and the details it opens (type,
 * groups, classrooms, observations).
 */
public abstract class ExamsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyClassRooms;

  @NonNull
  public final LinearLayout lyDetails;

  @NonNull
  public final LinearLayout lyGroups;

  @NonNull
  public final LinearLayout lyObservations;

  @NonNull
  public final RelativeLayout rlShowMore;

  @NonNull
  public final TextView tvClassRooms;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMas;

  @NonNull
  public final TextView tvObservations;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fourteen views arrive in alphabetical order of field name. Eight are TextViews, so a subclass
   * that swaps two of them still compiles but fills the wrong text, for example tvDate where
   * tvHour belongs.
   */
  protected ExamsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout lyClassRooms, LinearLayout lyDetails, LinearLayout lyGroups,
      LinearLayout lyObservations, RelativeLayout rlShowMore, TextView tvClassRooms, TextView
      tvDate, TextView tvExamType, TextView tvGroup, TextView tvHour, TextView tvMas, TextView
      tvObservations, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.lyClassRooms = lyClassRooms;
    this.lyDetails = lyDetails;
    this.lyGroups = lyGroups;
    this.lyObservations = lyObservations;
    this.rlShowMore = rlShowMore;
    this.tvClassRooms = tvClassRooms;
    this.tvDate = tvDate;
    this.tvExamType = tvExamType;
    this.tvGroup = tvGroup;
    this.tvHour = tvHour;
    this.tvMas = tvMas;
    this.tvObservations = tvObservations;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so it matches calling the deprecated four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root immediately; a list row is inflated with
    // false and attached later by its list.
    return ViewDataBinding.<ExamsItemLayoutBinding>inflateInternal(inflater, R.layout.exams_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout attributes on the root are not turned into layout params.
    return ViewDataBinding.<ExamsItemLayoutBinding>inflateInternal(inflater, R.layout.exams_item_layout, null, false, component);
  }

  @NonNull
  public static ExamsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding class by the layout id exams_item_layout, so the cast fits
    // only a view from that layout.
    return (ExamsItemLayoutBinding)bind(component, view, R.layout.exams_item_layout);
  }
}
