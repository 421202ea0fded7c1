/*
 * Declares the binding type for the simple text layout, exposing its header, text, toolbar and
 * error container views. It declares no bindable variables, so callers put the text and header
 * image on simpleTextText and simpleTextImgHeader themselves. Static inflate overloads inflate
 * fragment_simple_text through inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that accept one.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of a simple text section: collapsing header with image and curved bottom, the text and
 * the error container.
 */
public abstract class FragmentSimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurvedTopSimpleText;

  /**
   * Typed as the project's own view class, so code using it can call that class's methods without
   * a cast.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final AppBarLayout simpleTextAppBar;

  @NonNull
  public final CollapsingToolbarLayout simpleTextCollapsingToolbar;

  @NonNull
  public final ImageView simpleTextImgHeader;

  @NonNull
  public final TextView simpleTextText;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Parameters come in alphabetical field order, and each field is assigned once here and never
   * changes afterwards.
   */
  protected FragmentSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurvedTopSimpleText, NotFoundRelativeLayout rlNotFoundLayout, AppBarLayout
      simpleTextAppBar, CollapsingToolbarLayout simpleTextCollapsingToolbar, ImageView
      simpleTextImgHeader, TextView simpleTextText, Toolbar tbToolbar) {
    // _localFieldCount sizes the base class's tracking of observable fields; a layout with no
    // variables would pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurvedTopSimpleText = imgCurvedTopSimpleText;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.simpleTextAppBar = simpleTextAppBar;
    this.simpleTextCollapsingToolbar = simpleTextCollapsingToolbar;
    this.simpleTextImgHeader = simpleTextImgHeader;
    this.simpleTextText = simpleTextText;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleTextBinding>inflateInternal(inflater, R.layout.fragment_simple_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the returned root still has to be
    // added to a container.
    return ViewDataBinding.<FragmentSimpleTextBinding>inflateInternal(inflater, R.layout.fragment_simple_text, null, false, component);
  }

  @NonNull
  public static FragmentSimpleTextBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_simple_text layout, because that layout id selects
    // the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view by layout id; the cast assumes that id maps to this binding type.
    return (FragmentSimpleTextBinding)bind(component, view, R.layout.fragment_simple_text);
  }
}
