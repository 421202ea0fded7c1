/*
 * Gives typed access to the card, images, text views and close frame of an item_super_promo view
 * tree. The static inflate and bind overloads fill in the default binding component and root
 * defaults, then hand R.layout.item_super_promo to ViewDataBinding, which builds
 * ItemSuperPromoBindingImpl. That subclass resolves the six views by id and passes them to the
 * constructor here, while its root FrameLayout stays private to it.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the super promotion dialog: the card with its background image, icon and title,
 * and the close frame.
 */
public abstract class ItemSuperPromoBinding extends ViewDataBinding {
  /**
   * Slot 1 of the mapped views, the first one found by id; slot 0 is the root.
   */
  @NonNull
  public final CardView cvSuperPromo;

  @NonNull
  public final FrameLayout flSuperPromoClose;

  @NonNull
  public final ImageView icSuperPromo;

  @NonNull
  public final ImageView ivSuperPromoBackground;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSuperPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSuperPromo, FrameLayout flSuperPromoClose, ImageView icSuperPromo,
      ImageView ivSuperPromoBackground, TextView testView, TextView tvPromoTitle) {
    // Arguments arrive in field-name order while the subclass reads slots 1, 6, 4, 2, 3, 5.
    // icSuperPromo and ivSuperPromoBackground are both ImageViews, and testView and tvPromoTitle
    // are both TextViews, so a swapped pair would pass every cast and silently mix those views.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSuperPromo = cvSuperPromo;
    this.flSuperPromoClose = flSuperPromoClose;
    this.icSuperPromo = icSuperPromo;
    this.ivSuperPromoBackground = ivSuperPromoBackground;
    this.testView = testView;
    this.tvPromoTitle = tvPromoTitle;
  }

  /**
   * Inflates item_super_promo through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSuperPromoBinding>inflateInternal(inflater, R.layout.item_super_promo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemSuperPromoBinding>inflateInternal(inflater, R.layout.item_super_promo, null, false, component);
  }

  /**
   * Binds a view already inflated from item_super_promo.
   */
  public static ItemSuperPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns for this layout id.
    return (ItemSuperPromoBinding)bind(component, view, R.layout.item_super_promo);
  }
}
