/*
 * Gives typed access to the four views of challenge_prize_item_layout, and builds the binding
 * either by inflating the layout or by wrapping a view already inflated from it. Each factory path
 * ends in inflateInternal or the static ViewDataBinding.bind with
 * R.layout.challenge_prize_item_layout, and that layout id decides which concrete subclass comes
 * back. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one prize of a challenge: its picture, title, description and the show-more button.
 */
public abstract class ChallengePrizeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChallengePrizeShowMore;

  @NonNull
  public final ImageView imgChallengeItemPrize;

  @NonNull
  public final TextView tvChallengeItemPrizeDesc;

  @NonNull
  public final TextView tvChallengeItemPrizeTitle;

  protected ChallengePrizeItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnChallengePrizeShowMore, ImageView imgChallengeItemPrize, TextView
      tvChallengeItemPrizeDesc, TextView tvChallengeItemPrizeTitle) {
    // The subclass has already found the views, so each field is set once here and never looked up
    // again. The local field count is the number of observables the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChallengePrizeShowMore = btnChallengePrizeShowMore;
    this.imgChallengeItemPrize = imgChallengeItemPrize;
    this.tvChallengeItemPrizeDesc = tvChallengeItemPrizeDesc;
    this.tvChallengeItemPrizeTitle = tvChallengeItemPrizeTitle;
  }

  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengePrizeItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_prize_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout attributes are not resolved against one, and the
    // tree is returned detached.
    return ViewDataBinding.<ChallengePrizeItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_prize_item_layout, null, false, component);
  }

  @NonNull
  public static ChallengePrizeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengePrizeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so view is expected to be the root of a tree inflated
    // from this layout.
    return (ChallengePrizeItemLayoutBinding)bind(component, view, R.layout.challenge_prize_item_layout);
  }
}
