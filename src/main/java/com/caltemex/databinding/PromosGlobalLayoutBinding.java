/*
 * Declares typed references to the views of promos_global_layout, plus static ways to get a
 * binding for it. Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.promos_global_layout, which builds the binding for that layout and fills each final
 * field once through the protected constructor. The overloads without a component pass
 * DataBindingUtil's default component. chipLayout and lyInfoNotFound hold bindings of included
 * layouts rather than plain views, so their inner views are reached through them.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.witfulapps.carrousel.Carrousel;
import com.caltemex.R;

/**
 * Binding for the promotions screen: its toolbar, the scrolling content with the highlighted
 * carousel, the category chips and the frame of the promotion list, and the included
 * not-found panels.
 */
public abstract class PromosGlobalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Carrousel carrouselDestacadas;

  /**
   * This holds the included layout's binding, not a view.
   */
  @NonNull
  public final ChipsLayoutBinding chipLayout;

  @NonNull
  public final FrameLayout framePromoTodas;

  /**
   * Like chipLayout, this holds an included layout's binding.
   */
  @NonNull
  public final InfoNotFoundLayoutBinding lyInfoNotFound;

  @NonNull
  public final RelativeLayout rlPromoFilters;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosGlobalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Carrousel carrouselDestacadas, ChipsLayoutBinding chipLayout, FrameLayout framePromoTodas,
      InfoNotFoundLayoutBinding lyInfoNotFound, RelativeLayout rlPromoFilters,
      NestedScrollView svContent, Toolbar tbToolbar) {
    // _localFieldCount is the number of observed fields that ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.carrouselDestacadas = carrouselDestacadas;
    this.chipLayout = chipLayout;
    this.framePromoTodas = framePromoTodas;
    this.lyInfoNotFound = lyInfoNotFound;
    this.rlPromoFilters = rlPromoFilters;
    this.svContent = svContent;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Inflates promos_global_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This takes the component from DataBindingUtil, so callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class is built; the cast on the result depends on
    // it.
    return ViewDataBinding.<PromosGlobalLayoutBinding>inflateInternal(inflater, R.layout.promos_global_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<PromosGlobalLayoutBinding>inflateInternal(inflater, R.layout.promos_global_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_global_layout.
   */
  public static PromosGlobalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosGlobalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from promos_global_layout.
    return (PromosGlobalLayoutBinding)bind(component, view, R.layout.promos_global_layout);
  }
}
