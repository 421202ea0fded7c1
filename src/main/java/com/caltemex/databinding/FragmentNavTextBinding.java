/*
 * Declares typed, final view fields for the tabbed text layout and the static factories that
 * create its binding. Each overload without a component argument looks up DataBindingUtil's
 * default component and forwards to its deprecated twin, which passes R.layout.fragment_nav_text
 * to the ViewDataBinding helpers; the concrete subclass they build fills every field through the
 * protected constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of a tabbed text section: collapsing header with image, the tabs and their pager, and
 * the error container.
 */
public abstract class FragmentNavTextBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout navTextAppBar;

  @NonNull
  public final CollapsingToolbarLayout navTextCollapsingBar;

  @NonNull
  public final ImageView navTextImgHeader;

  /**
   * The tab strip and the pager are held as separate fields, and nothing in this class links them.
   */
  @NonNull
  public final TabLayout navTextTabLayout;

  @NonNull
  public final ViewPager navTextViewPager;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final Toolbar toolbarNavText;

  /**
   * The three leading arguments go to ViewDataBinding unchanged; the views must arrive in this
   * parameter order, which the subclass matches when it casts its mapped slots.
   */
  protected FragmentNavTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout navTextAppBar, CollapsingToolbarLayout navTextCollapsingBar, ImageView
      navTextImgHeader, TabLayout navTextTabLayout, ViewPager navTextViewPager,
      NotFoundRelativeLayout rlNotFoundLayout, Toolbar toolbarNavText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTextAppBar = navTextAppBar;
    this.navTextCollapsingBar = navTextCollapsingBar;
    this.navTextImgHeader = navTextImgHeader;
    this.navTextTabLayout = navTextTabLayout;
    this.navTextViewPager = navTextViewPager;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.toolbarNavText = toolbarNavText;
  }

  @NonNull
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavTextBinding>inflateInternal(inflater, R.layout.fragment_nav_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout root is inflated unattached and without layout
    // params from a parent.
    return ViewDataBinding.<FragmentNavTextBinding>inflateInternal(inflater, R.layout.fragment_nav_text, null, false, component);
  }

  @NonNull
  public static FragmentNavTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_nav_text, wrapping it instead of inflating
    // again; the cast relies on the layout id choosing this binding type.
    return (FragmentNavTextBinding)bind(component, view, R.layout.fragment_nav_text);
  }
}
