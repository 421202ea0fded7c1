/*
 * Holds typed references to the navigation list views, each set once by the protected constructor
 * after a subclass resolves them. The inflate overloads create a tree from
 * R.layout.fragment_nav_list through ViewDataBinding.inflateInternal. The bind overloads wrap one
 * that is already inflated. They forward DataBindingUtil.getDefaultComponent() when no component
 * is supplied.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of a navigation list section: collapsing header with image and curved bottom, the list
 * of items, its container id and the error container.
 */
public abstract class FragmentNavListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurvedNavList;

  @NonNull
  public final AppBarLayout navListAppBar;

  @NonNull
  public final CollapsingToolbarLayout navListCollapsingToolbar;

  @NonNull
  public final ImageView navListImgHeader;

  @NonNull
  public final Toolbar navListToolbar;

  /**
   * A view class of this app; the binding only stores the reference.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvNavListItems;

  /**
   * Seven views in a fixed order. The two ImageView parameters share a type, so swapping
   * imgCurvedNavList and navListImgHeader would still compile and put each image in the other's
   * place.
   */
  protected FragmentNavListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurvedNavList, AppBarLayout navListAppBar, CollapsingToolbarLayout
      navListCollapsingToolbar, ImageView navListImgHeader, Toolbar navListToolbar,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvNavListItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurvedNavList = imgCurvedNavList;
    this.navListAppBar = navListAppBar;
    this.navListCollapsingToolbar = navListCollapsingToolbar;
    this.navListImgHeader = navListImgHeader;
    this.navListToolbar = navListToolbar;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNavListItems = rvNavListItems;
  }

  @NonNull
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root joins root or only borrows its layout parameters.
    return ViewDataBinding.<FragmentNavListBinding>inflateInternal(inflater, R.layout.fragment_nav_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false keep the tree detached.
    return ViewDataBinding.<FragmentNavListBinding>inflateInternal(inflater, R.layout.fragment_nav_list, null, false, component);
  }

  @NonNull
  public static FragmentNavListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_nav_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_nav_list.
    return (FragmentNavListBinding)bind(component, view, R.layout.fragment_nav_list);
  }
}
