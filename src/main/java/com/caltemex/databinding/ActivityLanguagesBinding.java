/*
 * Declares the toolbar and language list of R.layout.activity_languages as final fields, with
 * static factories that inflate the layout or bind an existing view. Each factory ends in a
 * ViewDataBinding call carrying that layout id.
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
 * Binding of the language settings screen: the toolbar and the list of languages.
 */
public abstract class ActivityLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The Impl passes the list first and the toolbar second, matching this order; both fields are
   * fixed after construction.
   */
  protected ActivityLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLanguages, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLanguages = rvLanguages;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default component, null unless set via DataBindingUtil.setDefaultComponent.
   * attachToRoot decides whether root receives the inflated tree or only lends layout parameters.
   */
  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: null root and attachToRoot false.
   */
  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, null, false, component);
  }

  /**
   * Expects the root view of an activity_languages layout, since that id is handed on with the
   * view.
   */
  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguagesBinding)bind(component, view, R.layout.activity_languages);
  }
}
