/*
 * Typed handle on the activity_custom_dashboard layout, holding its toolbar and four
 * RecyclerViews. Every inflate and bind overload resolves to ViewDataBinding's inflateInternal or
 * bind with this layout id, and overloads without a component pass DataBindingUtil's default one.
 * A concrete subclass finds the views and passes them to the protected constructor.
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

/**
 * Binding of the dashboard customisation screen: the toolbar and the four widget lists (blocked
 * top, active, blocked bottom, deactivated).
 */
public abstract class ActivityCustomDashboardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWidgetsAct;

  @NonNull
  public final RecyclerView rvWidgetsBlockBottom;

  @NonNull
  public final RecyclerView rvWidgetsBlockTop;

  @NonNull
  public final RecyclerView rvWidgetsDeact;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Views arrive in name order, not layout order. The subclass must pass them in exactly this
   * order, since all four lists share the RecyclerView type and a wrong order would still compile.
   */
  protected ActivityCustomDashboardBinding(Object _bindingComponent, View _root, int
      _localFieldCount, RecyclerView rvWidgetsAct, RecyclerView rvWidgetsBlockBottom, RecyclerView
      rvWidgetsBlockTop, RecyclerView rvWidgetsDeact, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWidgetsAct = rvWidgetsAct;
    this.rvWidgetsBlockBottom = rvWidgetsBlockBottom;
    this.rvWidgetsBlockTop = rvWidgetsBlockTop;
    this.rvWidgetsDeact = rvWidgetsDeact;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it, as LayoutInflater does.
    return ViewDataBinding.<ActivityCustomDashboardBinding>inflateInternal(inflater, R.layout.activity_custom_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the inflated root gets no layout parameters from one.
    return ViewDataBinding.<ActivityCustomDashboardBinding>inflateInternal(inflater, R.layout.activity_custom_dashboard, null, false, component);
  }

  @NonNull
  public static ActivityCustomDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_custom_dashboard; the shared bind returns the base
    // type, hence the cast.
    return (ActivityCustomDashboardBinding)bind(component, view, R.layout.activity_custom_dashboard);
  }
}
