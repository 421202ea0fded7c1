/*
 * Exposes the sixteen views of the fragment_challenge_photo_answer layout as final fields and
 * offers static entry points that inflate that layout or attach to a view already inflated from
 * it. Every inflate overload funnels into ViewDataBinding.inflateInternal with this layout id, and
 * every bind funnels into ViewDataBinding.bind, whose result is cast back to this abstract type.
 * Only the protected constructor assigns the fields, so a subclass decides which view lands in
 * each one.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the photo-answer challenge: toolbar, question with optional picture, camera and
 * gallery buttons, the preview of the chosen photo, the answer button and the upload progress
 * panel.
 */
public abstract class FragmentChallengePhotoAnswerBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once by the constructor, so they refer to the same views for
   * the binding's whole life.
   */
  @NonNull
  public final Button btnOpenCamera;

  @NonNull
  public final Button btnOpenGallery;

  @NonNull
  public final ImageView challengeAnswerPicture;

  @NonNull
  public final ImageView challengePicture;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ProgressBar circularProgress;

  @NonNull
  public final ConstraintLayout clChallengeQuestionPicture;

  @NonNull
  public final FrameLayout fmPreviewSelectedImage;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final RelativeLayout pannelProgressBar;

  @NonNull
  public final LinearLayout progressItems;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvAlertPhotoSize;

  @NonNull
  public final TextView tvChallengePhotoQuestion;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final TextView tvProgressValue;

  /**
   * The sixteen views must arrive in this exact parameter order. A subclass that swapped two of
   * the same type, such as two of the ImageViews, would still compile but would put the wrong view
   * in a field.
   */
  protected FragmentChallengePhotoAnswerBinding(Object _bindingComponent, View _root, int
      _localFieldCount, Button btnOpenCamera, Button btnOpenGallery, ImageView
      challengeAnswerPicture, ImageView challengePicture, Button challengeTakePart, ProgressBar
      circularProgress, ConstraintLayout clChallengeQuestionPicture, FrameLayout
      fmPreviewSelectedImage, ImageView imgRemove, RelativeLayout pannelProgressBar, LinearLayout
      progressItems, Toolbar tbToolbar, TextView tvAlertPhotoSize, TextView
      tvChallengePhotoQuestion, TextView tvProgressMessage, TextView tvProgressValue) {
    // The first three values belong to ViewDataBinding, and the third is the count of observable
    // local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenCamera = btnOpenCamera;
    this.btnOpenGallery = btnOpenGallery;
    this.challengeAnswerPicture = challengeAnswerPicture;
    this.challengePicture = challengePicture;
    this.challengeTakePart = challengeTakePart;
    this.circularProgress = circularProgress;
    this.clChallengeQuestionPicture = clChallengeQuestionPicture;
    this.fmPreviewSelectedImage = fmPreviewSelectedImage;
    this.imgRemove = imgRemove;
    this.pannelProgressBar = pannelProgressBar;
    this.progressItems = progressItems;
    this.tbToolbar = tbToolbar;
    this.tvAlertPhotoSize = tvAlertPhotoSize;
    this.tvChallengePhotoQuestion = tvChallengePhotoQuestion;
    this.tvProgressMessage = tvProgressMessage;
    this.tvProgressValue = tvProgressValue;
  }

  @NonNull
  public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component set through DataBindingUtil, which is null if the app never
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root lends its layout parameters to the inflated view, and when attachToRoot is true the
    // view is also added to root.
    return ViewDataBinding.<FragmentChallengePhotoAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_photo_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the overload with a parent, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChallengePhotoAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_photo_answer, null, false, component);
  }

  @NonNull
  public static FragmentChallengePhotoAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengePhotoAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout, and the general bind result is cast to this type.
    return (FragmentChallengePhotoAnswerBinding)bind(component, view, R.layout.fragment_challenge_photo_answer);
  }
}
