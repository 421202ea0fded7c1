/*
 * Exposes the three views of the fragment_challenge_prize_detail layout as final fields and offers
 * static inflate and bind entry points for it. Each path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, and the result is cast back to this abstract type.
 * The protected constructor sets its fields once.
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
 * Binding of the prize detail shown under a challenge: the prize picture, title and description.
 */
public abstract class FragmentChallengePrizeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPrizeDetail;

  @NonNull
  public final TextView tvPrizeDetailText;

  @NonNull
  public final TextView tvPrizeDetailTitle;

  /**
   * A subclass must pass the views in this order, with text before title. Both are TextViews, so a
   * swap would still compile.
   */
  protected FragmentChallengePrizeDetailBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView imgPrizeDetail, TextView tvPrizeDetailText, TextView
      tvPrizeDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrizeDetail = imgPrizeDetail;
    this.tvPrizeDetailText = tvPrizeDetailText;
    this.tvPrizeDetailTitle = tvPrizeDetailTitle;
  }

  @NonNull
  public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentChallengePrizeDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_prize_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentChallengePrizeDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_prize_detail, null, false, component);
  }

  @NonNull
  public static FragmentChallengePrizeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengePrizeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the general result is cast to this type.
    return (FragmentChallengePrizeDetailBinding)bind(component, view, R.layout.fragment_challenge_prize_detail);
  }
}
