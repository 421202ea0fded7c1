/*
 * Holds final, typed references to the six views of a promotion card. The generated subclass finds
 * them once through mapBindings and passes them to the protected constructor. The static inflate
 * overloads build the view tree from promos_staggeredlist_item_layout and return its binding, and
 * the bind overloads attach a binding to a tree that is already inflated. Each overload without a
 * component argument forwards DataBindingUtil's default component, which may be null, to its
 * deprecated counterpart.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a promotion card of the list of all promotions: its image, icon, days left,
 * title and subtitle.
 */
public abstract class PromosStaggeredlistItemLayoutBinding extends ViewDataBinding {
  /**
   * The card root: the subclass passes slot 0 of its mapped views here, and that slot is the root
   * view itself.
   */
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView icPromo;

  /**
   * Both image fields are ImageView, and the subclass passes slot 1 here and slot 2 for icPromo,
   * so swapping those two arguments would still compile and run but would give each name the other
   * view.
   */
  @NonNull
  public final ImageView ivTicketBackground;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvPromoSubTitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected PromosStaggeredlistItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardContent, ImageView icPromo, ImageView ivTicketBackground,
      TextView tvDaysLeft, TextView tvPromoSubTitle, TextView tvPromoTitle) {
    // The subclass passes _localFieldCount as 0, since this layout observes no fields and
    // onFieldChange always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.icPromo = icPromo;
    this.ivTicketBackground = ivTicketBackground;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  /**
   * Inflates promos_staggeredlist_item_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, which adds nothing beyond passing the layout id to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosStaggeredlistItemLayoutBinding>inflateInternal(inflater, R.layout.promos_staggeredlist_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the card gets no layout params from a container
    // and is returned unattached, so the caller must add it to a parent.
    return ViewDataBinding.<PromosStaggeredlistItemLayoutBinding>inflateInternal(inflater, R.layout.promos_staggeredlist_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from promos_staggeredlist_item_layout.
   */
  public static PromosStaggeredlistItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The same layout id as inflate, so a view from another layout will not produce this binding
    // type.
    return (PromosStaggeredlistItemLayoutBinding)bind(component, view, R.layout.promos_staggeredlist_item_layout);
  }
}
