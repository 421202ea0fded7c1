/*
 * Holds typed references to the home screen views, with the NestedScrollView as the layout root. A
 * subclass resolves the views and passes them once to the protected constructor. The inflate
 * overloads create a tree from R.layout.fragment_home through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a tree that is already inflated. Every overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the deprecated one that takes it.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the home screen: the header with the user, the card shortcut and the week calendar,
 * the widgets container and the customise button.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCustomDashboard;

  @NonNull
  public final FrameLayout flBtnCustomDashboard;

  @NonNull
  public final ImageView imgSpot;

  @NonNull
  public final ImageView imgUserCircle;

  @NonNull
  public final LinearLayout llTuiHome;

  @NonNull
  public final LinearLayout lyWidgets;

  @NonNull
  public final NestedScrollView nestedScrollViewHome;

  @NonNull
  public final RecyclerView rvGridCalendar;

  @NonNull
  public final TextView txtFirstNameHome;

  @NonNull
  public final TextView txtHomeTitle;

  @NonNull
  public final TextView txtLastNameHome;

  /**
   * Eleven views in a fixed order that the subclass mirrors. The three TextView parameters share a
   * type, so swapping txtFirstNameHome and txtLastNameHome would still compile and show each name
   * in the other's view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button
      btnCustomDashboard, FrameLayout flBtnCustomDashboard, ImageView imgSpot, ImageView
      imgUserCircle, LinearLayout llTuiHome, LinearLayout lyWidgets, NestedScrollView
      nestedScrollViewHome, RecyclerView rvGridCalendar, TextView txtFirstNameHome, TextView
      txtHomeTitle, TextView txtLastNameHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomDashboard = btnCustomDashboard;
    this.flBtnCustomDashboard = flBtnCustomDashboard;
    this.imgSpot = imgSpot;
    this.imgUserCircle = imgUserCircle;
    this.llTuiHome = llTuiHome;
    this.lyWidgets = lyWidgets;
    this.nestedScrollViewHome = nestedScrollViewHome;
    this.rvGridCalendar = rvGridCalendar;
    this.txtFirstNameHome = txtFirstNameHome;
    this.txtHomeTitle = txtHomeTitle;
    this.txtLastNameHome = txtLastNameHome;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false keep the new tree detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
