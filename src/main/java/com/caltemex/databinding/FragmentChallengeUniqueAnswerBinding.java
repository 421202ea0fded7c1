/*
 * Exposes the ten views of the fragment_challenge_unique_answer layout as final fields and offers
 * static entry points that inflate that layout or attach to a view already inflated from it. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with this layout id, and every bind
 * reaches ViewDataBinding.bind, whose result is cast back to this abstract type. The protected
 * constructor is the only place the fields are assigned, so the subclass calling it decides which
 * view fills each field.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the text-answer challenge: toolbar, question with optional picture, the answer
 * field, the sent answer card and the answer button.
 */
public abstract class FragmentChallengeUniqueAnswerBinding extends ViewDataBinding {
  /**
   * View fields are final and set once by the constructor.
   */
  @NonNull
  public final ImageView challengeAnswerPicture;

  @NonNull
  public final TextInputLayout challengeLayout;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ConstraintLayout clChallengeQuestionPicture;

  @NonNull
  public final CardView cvTxtAnswerSended;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvChallengeUniqueQuestion;

  @NonNull
  public final TextView txtAnswerSended;

  @NonNull
  public final TextInputEditText txtChallengeAnswer;

  @NonNull
  public final RelativeLayout txtInputUserParent;

  /**
   * Views must come in this parameter order. tvChallengeUniqueQuestion and txtAnswerSended are
   * both TextViews, so passing them swapped would compile yet fill the wrong fields.
   */
  protected FragmentChallengeUniqueAnswerBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView challengeAnswerPicture, TextInputLayout challengeLayout, Button
      challengeTakePart, ConstraintLayout clChallengeQuestionPicture, CardView cvTxtAnswerSended,
      Toolbar tbToolbar, TextView tvChallengeUniqueQuestion, TextView txtAnswerSended,
      TextInputEditText txtChallengeAnswer, RelativeLayout txtInputUserParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeAnswerPicture = challengeAnswerPicture;
    this.challengeLayout = challengeLayout;
    this.challengeTakePart = challengeTakePart;
    this.clChallengeQuestionPicture = clChallengeQuestionPicture;
    this.cvTxtAnswerSended = cvTxtAnswerSended;
    this.tbToolbar = tbToolbar;
    this.tvChallengeUniqueQuestion = tvChallengeUniqueQuestion;
    this.txtAnswerSended = txtAnswerSended;
    this.txtChallengeAnswer = txtChallengeAnswer;
    this.txtInputUserParent = txtInputUserParent;
  }

  @NonNull
  public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters and, when attachToRoot is true, also
    // becomes its parent.
    return ViewDataBinding.<FragmentChallengeUniqueAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_unique_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<FragmentChallengeUniqueAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_unique_answer, null, false, component);
  }

  @NonNull
  public static FragmentChallengeUniqueAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengeUniqueAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of this layout, and the general bind result is cast to this type.
    return (FragmentChallengeUniqueAnswerBinding)bind(component, view, R.layout.fragment_challenge_unique_answer);
  }
}
