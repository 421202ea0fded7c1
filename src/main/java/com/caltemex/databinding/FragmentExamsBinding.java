/*
 * Holds typed references to the fragment_exams views, with lyInfoNotFound as the nested
 * InfoNotFoundLayoutBinding of an included layout. It also offers static factories that inflate
 * the layout or bind an existing view. All factories resolve to ViewDataBinding calls keyed by the
 * fragment_exams layout id, and the ones without a component use DataBindingUtil's default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the exams screen: toolbar, subtitle, the exams list and the included no-data/no-
 * connection panels.
 */
public abstract class FragmentExamsBinding extends ViewDataBinding {
  /**
   * A binding, not a view: its own fields give the included layout's views, and its root view is
   * reached through getRoot().
   */
  @NonNull
  public final InfoNotFoundLayoutBinding lyInfoNotFound;

  @NonNull
  public final RecyclerView rvExamenes;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * Fields are final and set only here, so they keep pointing at the views of this one inflation
   * for the binding's lifetime.
   */
  protected FragmentExamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoNotFoundLayoutBinding lyInfoNotFound, RecyclerView rvExamenes, Toolbar tbToolbar, TextView
      tvTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyInfoNotFound = lyInfoNotFound;
    this.rvExamenes = rvExamenes;
    this.tbToolbar = tbToolbar;
    this.tvTextTitle = tvTextTitle;
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamsBinding>inflateInternal(inflater, R.layout.fragment_exams, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, so the caller attaches binding.getRoot() itself.
   */
  @NonNull
  @Deprecated
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamsBinding>inflateInternal(inflater, R.layout.fragment_exams, null, false, component);
  }

  /**
   * Delegates with the default component, and the view must be the root of a fragment_exams
   * layout.
   */
  @NonNull
  public static FragmentExamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamsBinding)bind(component, view, R.layout.fragment_exams);
  }
}
