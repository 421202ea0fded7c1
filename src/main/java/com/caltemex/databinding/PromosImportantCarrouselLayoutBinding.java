/*
 * Declares the typed view references for a carousel slide, plus the static entry points that
 * create a binding from the promos_important_carrousel_layout resource. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind,
 * always with that layout id. Overloads without a component argument fill in DataBindingUtil's
 * default component. A subclass resolves the five views and passes them to the protected
 * constructor, which keeps them in final fields.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a slide of the highlighted promotions carousel: its image, the darkening layer,
 * the icon, the title and the days left.
 */
public abstract class PromosImportantCarrouselLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView itemCarrouselBg;

  @NonNull
  public final TextView itemCarrouselTitle;

  @NonNull
  public final View overAlpha;

  @NonNull
  public final TextView tvDaysLeft;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosImportantCarrouselLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icPromo, ImageView itemCarrouselBg,
      TextView itemCarrouselTitle, View overAlpha, TextView tvDaysLeft) {
    // _localFieldCount is the number of observable fields the binding tracks; the Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icPromo = icPromo;
    this.itemCarrouselBg = itemCarrouselBg;
    this.itemCarrouselTitle = itemCarrouselTitle;
    this.overAlpha = overAlpha;
    this.tvDaysLeft = tvDaysLeft;
  }

  /**
   * Inflates promos_important_carrousel_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<PromosImportantCarrouselLayoutBinding>inflateInternal(inflater, R.layout.promos_important_carrousel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<PromosImportantCarrouselLayoutBinding>inflateInternal(inflater, R.layout.promos_important_carrousel_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_important_carrousel_layout.
   */
  public static PromosImportantCarrouselLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosImportantCarrouselLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from promos_important_carrousel_layout.
    return (PromosImportantCarrouselLayoutBinding)bind(component, view, R.layout.promos_important_carrousel_layout);
  }
}
