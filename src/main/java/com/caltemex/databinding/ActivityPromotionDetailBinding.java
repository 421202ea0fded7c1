/*
 * Holds final, typed references to the views of the activity_promotion_detail layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * or bind overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes one. That overload passes
 * R.layout.activity_promotion_detail to ViewDataBinding. The class is abstract and its constructor
 * only stores the views it receives, so a concrete subclass must locate them first.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the promotion detail screen: the header with image, icon and days left, the
 * promotion texts and conditions, the two action buttons, the related promotions container and
 * the share button.
 */
public abstract class ActivityPromotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPromoFirst;

  @NonNull
  public final Button btnPromoSecond;

  @NonNull
  public final FloatingActionButton fabShareUnique;

  @NonNull
  public final FrameLayout frameOtrasVentajasRelacionadas;

  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView ivPromoHeader;

  @NonNull
  public final LinearLayout lyPromoConditionsContent;

  /**
   * Root of the layout. The concrete binding fills this field from bindings[0], the slot that
   * mapBindings reserves for the root view.
   */
  @NonNull
  public final CoordinatorLayout promotionContainer;

  @NonNull
  public final RelativeLayout rlBtonsPromo;

  @NonNull
  public final RelativeLayout rlPromoHeader;

  @NonNull
  public final NestedScrollView scrViewPromotionsDetail;

  /**
   * This is the androidx.appcompat Toolbar. The YouTube player binding uses the platform
   * android.widget.Toolbar instead, so the two fields are not the same type.
   */
  @NonNull
  public final Toolbar tbPromoDetailToolbar;

  @NonNull
  public final TextView tvDateFromTo;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvPromoConditionsText;

  @NonNull
  public final TextView tvPromoDescText;

  @NonNull
  public final TextView tvPromoSubTitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Only assigns, with no lookup or null check. Callers must pass the views in this parameter
   * order, which is alphabetical by field name and differs from the slot order used by the
   * concrete binding. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityPromotionDetailBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnPromoFirst, Button btnPromoSecond, FloatingActionButton
      fabShareUnique, FrameLayout frameOtrasVentajasRelacionadas, ImageView icPromo, ImageView
      ivPromoHeader, LinearLayout lyPromoConditionsContent, CoordinatorLayout promotionContainer,
      RelativeLayout rlBtonsPromo, RelativeLayout rlPromoHeader, NestedScrollView
      scrViewPromotionsDetail, Toolbar tbPromoDetailToolbar, TextView tvDateFromTo, TextView
      tvDaysLeft, TextView tvPromoConditionsText, TextView tvPromoDescText, TextView
      tvPromoSubTitle, TextView tvPromoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPromoFirst = btnPromoFirst;
    this.btnPromoSecond = btnPromoSecond;
    this.fabShareUnique = fabShareUnique;
    this.frameOtrasVentajasRelacionadas = frameOtrasVentajasRelacionadas;
    this.icPromo = icPromo;
    this.ivPromoHeader = ivPromoHeader;
    this.lyPromoConditionsContent = lyPromoConditionsContent;
    this.promotionContainer = promotionContainer;
    this.rlBtonsPromo = rlBtonsPromo;
    this.rlPromoHeader = rlPromoHeader;
    this.scrViewPromotionsDetail = scrViewPromotionsDetail;
    this.tbPromoDetailToolbar = tbPromoDetailToolbar;
    this.tvDateFromTo = tvDateFromTo;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoConditionsText = tvPromoConditionsText;
    this.tvPromoDescText = tvPromoDescText;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  /**
   * Inflates into a parent. root supplies the layout params, and when attachToRoot is true it also
   * becomes the parent of the inflated view.
   */
  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here. inflateInternal inflates the layout with the given
   * component and returns the binding typed by the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and the
   * caller must attach it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false here are what make the one-argument inflate return a detached view.
    return ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_promotion_detail instead of inflating a new one.
   * Like the inflate overloads, it uses the default component.
   */
  @NonNull
  public static ActivityPromotionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromotionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast back to this type.
    // The layout id tells it which binding to build for the view.
    return (ActivityPromotionDetailBinding)bind(component, view, R.layout.activity_promotion_detail);
  }
}
