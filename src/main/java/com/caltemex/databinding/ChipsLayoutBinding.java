/*
 * Wraps chips_layout, whose one exposed view is a ChipViewGroup, and builds that binding by
 * inflating the layout or from an existing root. All inflate and bind overloads resolve through
 * R.layout.chips_layout, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import net.cyritro.libuniversiacore.ChipViewGroup;

/**
 * Binding of the filter chips row that several lists include.
 */
public abstract class ChipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChipViewGroup chipGroup;

  protected ChipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipViewGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only field. It is set once from the view the subclass has already found.
    this.chipGroup = chipGroup;
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only lends its layout
    // parameters.
    return ViewDataBinding.<ChipsLayoutBinding>inflateInternal(inflater, R.layout.chips_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root must still be added to a container by the caller.
    return ViewDataBinding.<ChipsLayoutBinding>inflateInternal(inflater, R.layout.chips_layout, null, false, component);
  }

  @NonNull
  public static ChipsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a chips_layout tree, because the id selects the binding
    // class.
    return (ChipsLayoutBinding)bind(component, view, R.layout.chips_layout);
  }
}
