/*
 * Exposes the views of the promotions list layout as typed final fields, and creates bindings for
 * promos_list_layout. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads end in ViewDataBinding.bind, both with that layout id. Overloads without a component
 * argument substitute DataBindingUtil's default component. A subclass looks up the four views and
 * hands them to the protected constructor, which stores them.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding for the list of all promotions: its title, the two-column list, the load-more
 * animation and the not-found panel.
 */
public abstract class PromosListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadMoreLottie;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvAllPromos;

  @NonNull
  public final TextView txtAllPromosTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadMoreLottie, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvAllPromos, TextView txtAllPromosTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreLottie = loadMoreLottie;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvAllPromos = rvAllPromos;
    this.txtAllPromosTitle = txtAllPromosTitle;
  }

  /**
   * Inflates promos_list_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as
    // PromosListLayoutBinding.
    return ViewDataBinding.<PromosListLayoutBinding>inflateInternal(inflater, R.layout.promos_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view has no layout params from a
    // container.
    return ViewDataBinding.<PromosListLayoutBinding>inflateInternal(inflater, R.layout.promos_list_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_list_layout.
   */
  public static PromosListLayoutBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from promos_list_layout.
    return (PromosListLayoutBinding)bind(component, view, R.layout.promos_list_layout);
  }
}
