/*
 * Typed handle on the activity_edit_darkmode layout, with its toolbar and two switches. All
 * inflate and bind overloads funnel into ViewDataBinding's inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when none is given.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the dark mode settings screen: the toolbar and the automatic and manual switches.
 */
public abstract class ActivityEditDarkmodeBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchAutoDark;

  @NonNull
  public final SwitchCompat switchManualDark;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The two SwitchCompat parameters share a type. The subclass must keep the automatic switch
   * before the manual one, or the fields would be crossed without a compile error.
   */
  protected ActivityEditDarkmodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchAutoDark, SwitchCompat switchManualDark, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchAutoDark = switchAutoDark;
    this.switchManualDark = switchManualDark;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters; the view is added to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityEditDarkmodeBinding>inflateInternal(inflater, R.layout.activity_edit_darkmode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root view.
    return ViewDataBinding.<ActivityEditDarkmodeBinding>inflateInternal(inflater, R.layout.activity_edit_darkmode, null, false, component);
  }

  @NonNull
  public static ActivityEditDarkmodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditDarkmodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_edit_darkmode; the shared bind returns the base type,
    // hence the cast.
    return (ActivityEditDarkmodeBinding)bind(component, view, R.layout.activity_edit_darkmode);
  }
}
