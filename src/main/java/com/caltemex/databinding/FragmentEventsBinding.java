/*
 * Exposes the fragment_events layout as typed fields, with chipLayout as a nested
 * ChipsLayoutBinding for the included chips layout rather than a plain view, plus static entry
 * points to inflate or bind the layout. Each entry point routes through ViewDataBinding with the
 * fragment_events layout id. The overloads that omit the component use DataBindingUtil's default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the events list: toolbar and filter chips in the app bar, the events list and the
 * error container.
 */
public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarPublicEvents;

  /**
   * Owned by this binding. FragmentEventsBindingImpl links it as a contained binding, so rebinds
   * and lifecycle changes reach it through this one.
   */
  @NonNull
  public final ChipsLayoutBinding chipLayout;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvEventsItems;

  @NonNull
  public final Toolbar tbEventsToolbar;

  /**
   * _localFieldCount sizes the parent's table of observed fields; FragmentEventsBindingImpl passes
   * 0.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarPublicEvents, ChipsLayoutBinding chipLayout, NotFoundRelativeLayout
      rlNotFoundLayout, RecyclerView rvEventsItems, Toolbar tbEventsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarPublicEvents = appBarPublicEvents;
    this.chipLayout = chipLayout;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvEventsItems = rvEventsItems;
    this.tbEventsToolbar = tbEventsToolbar;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component supplies binding adapter instances to the binding, and null is accepted, as the
   * annotation shows.
   */
  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view that must already hold the fragment_events layout,
   * and the cast assumes that layout id.
   */
  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
