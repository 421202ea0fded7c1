/*
 * Declares the view handles of the social networks layout and the static entry points that produce
 * them. Each inflate overload ends in inflateInternal with R.layout.fragment_social, and each bind
 * overload ends in the protected bind with that id; overloads without a component pass
 * DataBindingUtil's default one. FragmentSocialBindingImpl supplies the views, already resolved
 * from the tree, through the protected constructor.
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
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding of the social networks screen: toolbar, the social items list and the error container.
 */
public abstract class FragmentSocialBinding extends ViewDataBinding {
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvSocialItems;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The superclass keeps the component, root and observable-field count; the views are stored as
   * given.
   */
  protected FragmentSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvSocialItems, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvSocialItems = rvSocialItems;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever the app last set on DataBindingUtil, or null if it set
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view itself and no parent layout params
    // are applied.
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, null, false, component);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which generated class to build for the view.
    return (FragmentSocialBinding)bind(component, view, R.layout.fragment_social);
  }
}
