/*
 * Base binding for one answer option row, holding the row container, its text and its check image
 * as final fields, with static factories for challenge_answer_item_layout. The short overloads add
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones. Those call
 * ViewDataBinding to inflate the layout or wrap an existing view, and return the concrete
 * subclass.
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
 * Binding of one option of a multiple-answer challenge: the option text and its check mark.
 */
public abstract class ChallengeAnswerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAnswerCheck;

  @NonNull
  public final TextView itemAnswerText;

  @NonNull
  public final RelativeLayout rlAnswer;

  /**
   * rlAnswer is the row's root view in the subclass, so it is filled even though the id table does
   * not list it.
   */
  protected ChallengeAnswerItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView imgAnswerCheck, TextView itemAnswerText, RelativeLayout rlAnswer)
      {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAnswerCheck = imgAnswerCheck;
    this.itemAnswerText = itemAnswerText;
    this.rlAnswer = rlAnswer;
  }

  @NonNull
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters; pass attachToRoot true only if the row should be added to
    // root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengeAnswerItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_answer_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChallengeAnswerItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_answer_item_layout, null, false, component);
  }

  @NonNull
  public static ChallengeAnswerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeAnswerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated row of this layout; the cast narrows the base result.
    return (ChallengeAnswerItemLayoutBinding)bind(component, view, R.layout.challenge_answer_item_layout);
  }
}
