/*
 * Declares eleven view fields and a HomeInfo variable for the activity_home layout, with static
 * factories that either inflate that layout or wrap an already inflated tree and return the
 * binding. A subclass fills the fields through the protected constructor and implements
 * setHomeinfo.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.caltemex.R;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.views.DuoDrawerLayout;
import com.caltemex.utils.views.DuoMenuView;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flContainerHome;

  @NonNull
  public final View lyMsgBubbleBottom;

  @NonNull
  public final View lyMsgBubbleTop;

  @NonNull
  public final LinearLayout lyReveal;

  @NonNull
  public final DuoDrawerLayout mDuoDrawerLayout;

  @NonNull
  public final DuoMenuView mDuoMenuView;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vBlockBackground;

  @Bindable
  protected HomeInfo mHomeinfo;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout container, FrameLayout flContainerHome,
      View lyMsgBubbleBottom, View lyMsgBubbleTop, LinearLayout lyReveal,
      DuoDrawerLayout mDuoDrawerLayout, DuoMenuView mDuoMenuView,
      NotFoundRelativeLayout rlNotFoundLayout, Toolbar toolbar, LinearLayout vBlockBackground) {
    // _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
    // tracks. Each view is then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.flContainerHome = flContainerHome;
    this.lyMsgBubbleBottom = lyMsgBubbleBottom;
    this.lyMsgBubbleTop = lyMsgBubbleTop;
    this.lyReveal = lyReveal;
    this.mDuoDrawerLayout = mDuoDrawerLayout;
    this.mDuoMenuView = mDuoMenuView;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.toolbar = toolbar;
    this.vBlockBackground = vBlockBackground;
  }

  /**
   * Each implementation decides whether a new value also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setHomeinfo(@Nullable HomeInfo homeinfo);

  @Nullable
  public HomeInfo getHomeinfo() {
    return mHomeinfo;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the new view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_home through ViewDataBinding and casts the result to this type. The
    // binding's root is the inflated view.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_home instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view to the activity_home layout and casts the result to this type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
