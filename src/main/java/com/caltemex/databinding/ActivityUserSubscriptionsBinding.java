/*
 * Exposes four views of activity_user_subscriptions as final fields: a toolbar, a SwitchCompat, a
 * RecyclerView and a NotFoundRelativeLayout. It also provides the usual factories to inflate the
 * layout or bind an existing view. Factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which give
 * R.layout.activity_user_subscriptions to ViewDataBinding. The abstract constructor only stores
 * views that a subclass has already found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding of the subscriptions screen: the toolbar, the switch of the university subscription and
 * the list of subscription categories.
 */
public abstract class ActivityUserSubscriptionsBinding extends ViewDataBinding {
  /**
   * A project view type, not a platform one. The concrete binding casts slot 4 to it, so the
   * layout must declare this exact class for that id.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvCategoriesItems;

  @NonNull
  public final SwitchCompat switchCategorySubscribe;

  /**
   * This is the androidx.appcompat Toolbar, the same type used by the promotion detail binding.
   */
  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Only stores the views. They arrive in alphabetical field order, which differs from the slot
   * numbers of the concrete binding, where the toolbar is slot 1 but the last argument here.
   */
  protected ActivityUserSubscriptionsBinding(Object _bindingComponent, View _root, int
      _localFieldCount, NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvCategoriesItems,
      SwitchCompat switchCategorySubscribe, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvCategoriesItems = rvCategoriesItems;
    this.switchCategorySubscribe = switchCategorySubscribe;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true it also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every other inflate path ends here, with the layout id and component.
    return ViewDataBinding.<ActivityUserSubscriptionsBinding>inflateInternal(inflater, R.layout.activity_user_subscriptions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root that the caller attaches.
    return ViewDataBinding.<ActivityUserSubscriptionsBinding>inflateInternal(inflater, R.layout.activity_user_subscriptions, null, false, component);
  }

  @NonNull
  public static ActivityUserSubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result back to this type. The view must come from
    // activity_user_subscriptions.
    return (ActivityUserSubscriptionsBinding)bind(component, view, R.layout.activity_user_subscriptions);
  }
}
