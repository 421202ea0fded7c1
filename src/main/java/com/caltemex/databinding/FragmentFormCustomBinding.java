/*
 * Gives typed, final access to the fragment_form_custom views (the send button, the fields
 * container, the toolbar and the description text) plus static factories to inflate the layout or
 * bind an existing view. Each factory hands the fragment_form_custom layout id to ViewDataBinding
 * and casts the result. The overloads without a component use DataBindingUtil's default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the custom form layout: its toolbar, description, the container of its fields and the
 * send button.
 */
public abstract class FragmentFormCustomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendFormCustom;

  /**
   * Typed as LinearLayout, so children can be added to it or removed from it at runtime through
   * this field.
   */
  @NonNull
  public final LinearLayout llFormFields;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtFormCustomDescription;

  /**
   * Arguments arrive in the same order as the fields. FragmentFormCustomBindingImpl passes them
   * from slots 4, 3, 1 and 2.
   */
  protected FragmentFormCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendFormCustom, LinearLayout llFormFields, Toolbar tbToolbar, TextView txtFormCustomDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendFormCustom = btnSendFormCustom;
    this.llFormFields = llFormFields;
    this.tbToolbar = tbToolbar;
    this.txtFormCustomDescription = txtFormCustomDescription;
  }

  @NonNull
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormCustomBinding>inflateInternal(inflater, R.layout.fragment_form_custom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * applied until the view is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormCustomBinding>inflateInternal(inflater, R.layout.fragment_form_custom, null, false, component);
  }

  @NonNull
  public static FragmentFormCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_form_custom.
   */
  @Deprecated
  public static FragmentFormCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormCustomBinding)bind(component, view, R.layout.fragment_form_custom);
  }
}
