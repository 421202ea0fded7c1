package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a selectable target of a message, a single check box with its name.
 */
public abstract class ItemSubjectMessageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTarget;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSubjectMessageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTarget = cbTarget;
  }

  /**
   * Inflates item_subject_message_selection through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectMessageSelectionBinding>inflateInternal(inflater, R.layout.item_subject_message_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectMessageSelectionBinding>inflateInternal(inflater, R.layout.item_subject_message_selection, null, false, component);
  }

  /**
   * Binds a view already inflated from item_subject_message_selection.
   */
  public static ItemSubjectMessageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectMessageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubjectMessageSelectionBinding)bind(component, view, R.layout.item_subject_message_selection);
  }
}
