/*
 * Gives typed access to a view tree inflated from item_subject_expandable, which exposes no view
 * fields. The static overloads fill in the default binding component and root defaults, then hand
 * the layout id to ViewDataBinding, which builds the concrete ItemSubjectExpandableBindingImpl.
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
 * Binding for item_subject_expandable. No view has an id, so it has no fields.
 */
public abstract class ItemSubjectExpandableBinding extends ViewDataBinding {
  /**
   * Reached through subclass constructors; ItemSubjectExpandableBindingImpl passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ItemSubjectExpandableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_subject_expandable through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSubjectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a component was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects the binding that gets built; root and attachToRoot pass
    // through unchanged.
    return ViewDataBinding.<ItemSubjectExpandableBinding>inflateInternal(inflater, R.layout.item_subject_expandable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the new tree gets
    // no parent or layout params from one.
    return ViewDataBinding.<ItemSubjectExpandableBinding>inflateInternal(inflater, R.layout.item_subject_expandable, null, false, component);
  }

  /**
   * Binds a view already inflated from item_subject_expandable.
   */
  public static ItemSubjectExpandableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectExpandableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubjectExpandableBinding)bind(component, view, R.layout.item_subject_expandable);
  }
}
