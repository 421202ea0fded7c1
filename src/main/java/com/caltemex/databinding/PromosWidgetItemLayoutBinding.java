/*
 * Holds final, typed references to the six views of a promotion card in the promotions widget. The
 * generated subclass resolves them once through mapBindings and hands them to the protected
 * constructor, so the fields are fixed for the binding's lifetime. The static inflate overloads
 * create the tree from promos_widget_item_layout, and the bind overloads wrap a tree already
 * inflated from it. Calls without a component argument pass DataBindingUtil's default component on
 * to the deprecated overloads.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a promotion card of the promotions widget: its image, icon, days left, title
 * and subtitle.
 */
public abstract class PromosWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPromo;

  /**
   * ivTopPromoImage and icPromo share the ImageView type; the subclass passes slot 1 here and slot
   * 2 for icPromo, so an exchanged argument would compile yet bind the names to the wrong views.
   */
  @NonNull
  public final ImageView ivTopPromoImage;

  /**
   * The root of the card, slot 0 of the mapped views; the subclass clears its tag after this
   * constructor returns.
   */
  @NonNull
  public final RelativeLayout rlGlobalCardContent;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvPromoSubTitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosWidgetItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icPromo, ImageView ivTopPromoImage,
      RelativeLayout rlGlobalCardContent, TextView tvDaysLeft, TextView tvPromoSubTitle,
      TextView tvPromoTitle) {
    // The count is 0 from the subclass because no observable fields belong to this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.icPromo = icPromo;
    this.ivTopPromoImage = ivTopPromoImage;
    this.rlGlobalCardContent = rlGlobalCardContent;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  /**
   * Inflates promos_widget_item_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return ViewDataBinding.<PromosWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_widget_item_layout.
   */
  public static PromosWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the binding lookup check that the view comes from
    // promos_widget_item_layout before the cast.
    return (PromosWidgetItemLayoutBinding)bind(component, view, R.layout.promos_widget_item_layout);
  }
}
