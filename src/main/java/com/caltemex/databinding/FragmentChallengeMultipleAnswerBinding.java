/*
 * Exposes the views of the fragment_challenge_multiple_answer layout as final fields and offers
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and each
 * bind ends in ViewDataBinding.bind. The instance they return is cast back to this abstract type.
 * The protected constructor fills the fields once, so callers reach the six views directly instead
 * of looking them up by id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the multiple-answer challenge: toolbar, question with optional picture, the options
 * list and the answer button.
 */
public abstract class FragmentChallengeMultipleAnswerBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only by the constructor below, so it points at the same
   * view for the life of the binding.
   */
  @NonNull
  public final ImageView challengeAnswerPicture;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ConstraintLayout clChallengeQuestionPicture;

  @NonNull
  public final RecyclerView rvChallengeAnswer;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvChallengeMultipleQuestion;

  /**
   * A subclass must pass the views in exactly this parameter order. The first three values go to
   * ViewDataBinding, and the third is how many observable local fields it tracks.
   */
  protected FragmentChallengeMultipleAnswerBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView challengeAnswerPicture, Button challengeTakePart, ConstraintLayout
      clChallengeQuestionPicture, RecyclerView rvChallengeAnswer, Toolbar tbToolbar, TextView
      tvChallengeMultipleQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeAnswerPicture = challengeAnswerPicture;
    this.challengeTakePart = challengeTakePart;
    this.clChallengeQuestionPicture = clChallengeQuestionPicture;
    this.rvChallengeAnswer = rvChallengeAnswer;
    this.tbToolbar = tbToolbar;
    this.tvChallengeMultipleQuestion = tvChallengeMultipleQuestion;
  }

  @NonNull
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the app-wide default component from DataBindingUtil, which is null unless the app
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChallengeMultipleAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_multiple_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentChallengeMultipleAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_multiple_answer, null, false, component);
  }

  @NonNull
  public static FragmentChallengeMultipleAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the general bind result is cast to this type.
    return (FragmentChallengeMultipleAnswerBinding)bind(component, view, R.layout.fragment_challenge_multiple_answer);
  }
}
