/*
 * Holds the four views of challenge_widget_item_layout (an ImageView, a CardView, a TextView and a
 * RelativeLayout) and builds the binding from a LayoutInflater or from an existing view. Every
 * inflate overload funnels into inflateInternal with R.layout.challenge_widget_item_layout, and
 * bind funnels into ViewDataBinding.bind with the same id. Callers therefore get whichever
 * subclass is registered for that layout.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one challenge card of the home challenges widget.
 */
public abstract class ChallengeWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemChallengeBg;

  @NonNull
  public final CardView itemChallengeContent;

  @NonNull
  public final TextView itemChallengeTitle;

  @NonNull
  public final RelativeLayout rlGlobalCardContent;

  protected ChallengeWidgetItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView itemChallengeBg, CardView itemChallengeContent, TextView
      itemChallengeTitle, RelativeLayout rlGlobalCardContent) {
    // The base constructor records the component and root first. The view fields are final, so the
    // references set below are the only ones this binding ever exposes.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChallengeBg = itemChallengeBg;
    this.itemChallengeContent = itemChallengeContent;
    this.itemChallengeTitle = itemChallengeTitle;
    this.rlGlobalCardContent = rlGlobalCardContent;
  }

  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root may be null only when attachToRoot is false, since there
    // would be nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengeWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the tree detached, so the caller adds the root to a
    // container.
    return ViewDataBinding.<ChallengeWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_widget_item_layout, null, false, component);
  }

  @NonNull
  public static ChallengeWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from challenge_widget_item_layout, because
    // that id selects the class behind the cast.
    return (ChallengeWidgetItemLayoutBinding)bind(component, view, R.layout.challenge_widget_item_layout);
  }
}
