/*
 * Gives typed access to the views of the fragment_marks layout: an app bar and toolbar, two
 * spinners each in a frame, a credits label, the marks list and the not-found views. Every field
 * is final and is assigned once in the constructor. The static inflate and bind factories resolve
 * the layout id through ViewDataBinding so the matching concrete class is built. The layout
 * declares no variables, so there are no setters or getters. Deprecated overloads take an explicit
 * component; the others use the default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Abstract, so instances come only from the factories below, which create the concrete class for
 * fragment_marks.
 */
public abstract class FragmentMarksBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatSpinner coursesSpinner;

  @NonNull
  public final AppCompatSpinner degreesSpinner;

  @NonNull
  public final FrameLayout fmCoursesSpinner;

  @NonNull
  public final FrameLayout fmDegreesSpinner;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RelativeLayout rlSpinners;

  @NonNull
  public final RecyclerView rvMarks;

  @NonNull
  public final Toolbar tbMarksToolbar;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvTitleMarksNoData;

  /**
   * The arguments are positional, and the spinner, frame and text pairs share a type, so their
   * order must match the subclass's call exactly.
   */
  protected FragmentMarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatSpinner coursesSpinner, AppCompatSpinner degreesSpinner,
      FrameLayout fmCoursesSpinner, FrameLayout fmDegreesSpinner, LinearLayout mainContent,
      NotFoundRelativeLayout rlNotFoundLayout, RelativeLayout rlSpinners, RecyclerView rvMarks,
      Toolbar tbMarksToolbar, TextView tvCredits, TextView tvTitleMarksNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coursesSpinner = coursesSpinner;
    this.degreesSpinner = degreesSpinner;
    this.fmCoursesSpinner = fmCoursesSpinner;
    this.fmDegreesSpinner = fmDegreesSpinner;
    this.mainContent = mainContent;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rlSpinners = rlSpinners;
    this.rvMarks = rvMarks;
    this.tbMarksToolbar = tbMarksToolbar;
    this.tvCredits = tvCredits;
    this.tvTitleMarksNoData = tvTitleMarksNoData;
  }

  @NonNull
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the hierarchy is added to root; otherwise a non-null root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_marks and returns the binding the base class creates for it.
    return ViewDataBinding.<FragmentMarksBinding>inflateInternal(inflater, R.layout.fragment_marks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must place getRoot() itself.
    return ViewDataBinding.<FragmentMarksBinding>inflateInternal(inflater, R.layout.fragment_marks, null, false, component);
  }

  public static FragmentMarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_marks, because the lookup is keyed by that
    // layout id.
    return (FragmentMarksBinding)bind(component, view, R.layout.fragment_marks);
  }
}
