/*
 * Wraps the fragment_form layout in four typed view fields and provides static factories that
 * either inflate the layout or look up the binding for an existing view. Every factory calls into
 * ViewDataBinding with the fragment_form layout id and casts the result to this type. The versions
 * without a component fill in DataBindingUtil's default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding of a form section: toolbar, title, the list of form items and the error container.
 */
public abstract class FragmentFormBinding extends ViewDataBinding {
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvFormItems;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtFormTitle;

  /**
   * A subclass resolves the four views and passes them in, while the base constructor keeps the
   * component, the root and the observed-field count.
   */
  protected FragmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvFormItems, Toolbar tbToolbar, TextView
      txtFormTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvFormItems = rvFormItems;
    this.tbToolbar = tbToolbar;
    this.txtFormTitle = txtFormTitle;
  }

  /**
   * When attachToRoot is true, the layout is added to root at once. A fragment's onCreateView
   * passes false because the fragment adds its view itself.
   */
  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, null, false, component);
  }

  /**
   * The view must be the root of a fragment_form layout.
   */
  @NonNull
  public static FragmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormBinding)bind(component, view, R.layout.fragment_form);
  }
}
