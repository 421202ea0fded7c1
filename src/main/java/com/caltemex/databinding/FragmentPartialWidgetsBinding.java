/*
 * Declares the binding type for fragment_partial_widgets, exposing its one RecyclerView, and
 * offers static ways to get one. The inflate overloads inflate the layout through inflateInternal,
 * and the bind overloads wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it, so each path ends in
 * the same call.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the grid of partial widgets of the home screen.
 */
public abstract class FragmentPartialWidgetsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPartialItems;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected FragmentPartialWidgetsBinding(Object _bindingComponent, View _root, int
      _localFieldCount, RecyclerView rvPartialItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPartialItems = rvPartialItems;
  }

  @NonNull
  public static FragmentPartialWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartialWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPartialWidgetsBinding>inflateInternal(inflater, R.layout.fragment_partial_widgets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartialWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartialWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentPartialWidgetsBinding>inflateInternal(inflater, R.layout.fragment_partial_widgets, null, false, component);
  }

  @NonNull
  public static FragmentPartialWidgetsBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_partial_widgets layout, because the layout id passed
    // on selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartialWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view using the layout id; the cast relies on that id
    // mapping to this binding type.
    return (FragmentPartialWidgetsBinding)bind(component, view, R.layout.fragment_partial_widgets);
  }
}
