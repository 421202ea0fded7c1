/*
 * Exposes the image, card and two text views of challenges_list_item_layout, and creates the
 * binding by inflation or from an existing root view. The inflate and bind overloads all resolve
 * through R.layout.challenges_list_item_layout, and the versions without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that the concrete
 * subclass has already found.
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
 * Binding of one challenge of the challenges list: its picture, title and the participated mark.
 */
public abstract class ChallengesListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemChallengeBg;

  @NonNull
  public final CardView itemChallengeContent;

  @NonNull
  public final TextView itemChallengeTitle;

  /**
   * Kept as a plain TextView field. Its text and visibility are left to whoever holds the binding.
   */
  @NonNull
  public final TextView participedIndicator;

  protected ChallengesListItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView itemChallengeBg, CardView itemChallengeContent, TextView
      itemChallengeTitle, TextView participedIndicator) {
    // The local field count passed up tells the base class how many observable slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChallengeBg = itemChallengeBg;
    this.itemChallengeContent = itemChallengeContent;
    this.itemChallengeTitle = itemChallengeTitle;
    this.participedIndicator = participedIndicator;
  }

  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root still provides layout
    // parameters for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengesListItemLayoutBinding>inflateInternal(inflater, R.layout.challenges_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Both parent and attach flag are fixed to null and false, so the returned root has no parent
    // yet.
    return ViewDataBinding.<ChallengesListItemLayoutBinding>inflateInternal(inflater, R.layout.challenges_list_item_layout, null, false, component);
  }

  @NonNull
  public static ChallengesListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengesListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding class that is built, so the cast assumes view came from
    // challenges_list_item_layout.
    return (ChallengesListItemLayoutBinding)bind(component, view, R.layout.challenges_list_item_layout);
  }
}
