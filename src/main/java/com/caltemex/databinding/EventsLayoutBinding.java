/*
 * Provides only inflate and bind factories for events_layout, all resolved through
 * R.layout.events_layout; with no view fields, callers reach the content through getRoot().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the events layout, which has no views that code looks up.
 */
public abstract class EventsLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the count of observed fields comes from the subclass.
   */
  protected EventsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so this is the component overload with
    // the default filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventsLayoutBinding>inflateInternal(inflater, R.layout.events_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<EventsLayoutBinding>inflateInternal(inflater, R.layout.events_layout, null, false, component);
  }

  @NonNull
  public static EventsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from events_layout instead of creating a new tree.
    return (EventsLayoutBinding)bind(component, view, R.layout.events_layout);
  }
}
