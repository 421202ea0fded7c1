/*
 * Base binding for the form conditions dialog, exposing its three views as final fields and
 * providing static factories for alert_form_conditions. The inflate overloads build a new tree,
 * and the bind overloads wrap one already inflated. Each pair's short form passes
 * DataBindingUtil.getDefaultComponent() to the deprecated form, which calls into ViewDataBinding
 * to create the concrete subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the form conditions dialog: the scrolled text and the close button.
 */
public abstract class AlertFormConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloseCond;

  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final ScrollView scrollLogDisc;

  /**
   * Parameters follow alphabetical field order, which the subclass matches when it picks views
   * from its bindings array.
   */
  protected AlertFormConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloseCond, TextView disclaimerContent, ScrollView scrollLogDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseCond = btnCloseCond;
    this.disclaimerContent = disclaimerContent;
    this.scrollLogDisc = scrollLogDisc;
  }

  @NonNull
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters; the new tree is added to it only if
    // attachToRoot is true.
    return ViewDataBinding.<AlertFormConditionsBinding>inflateInternal(inflater, R.layout.alert_form_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlertFormConditionsBinding>inflateInternal(inflater, R.layout.alert_form_conditions, null, false, component);
  }

  @NonNull
  public static AlertFormConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFormConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the cast narrows the general binding returned by the
    // base method.
    return (AlertFormConditionsBinding)bind(component, view, R.layout.alert_form_conditions);
  }
}
