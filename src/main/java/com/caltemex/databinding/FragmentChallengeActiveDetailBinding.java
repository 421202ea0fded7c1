/*
 * Declares typed references to the views of the fragment_challenge_active_detail layout, from the
 * collapsing header and toolbar through the prize, picture and condition blocks to the take-part
 * and share buttons. All inflate overloads reach inflateInternal with
 * R.layout.fragment_challenge_active_detail, and the short ones add the default binding component.
 * bind wraps a view that was already inflated. The concrete subclass resolves each view once and
 * hands it to the protected constructor, which only stores it. The layout root is not among the
 * fields and is reached through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the active challenge detail: collapsing header, challenge texts, prize blocks,
 * pictures, conditions, related challenges, the take-part button and the share button.
 */
public abstract class FragmentChallengeActiveDetailBinding extends ViewDataBinding {
  /**
   * The header views appbarChallenge, collapsingChallenge, ivChallengeHeader and
   * tbChallengeDetailToolbar take slots 1 to 4 in the subclass's table.
   */
  @NonNull
  public final AppBarLayout appbarChallenge;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ConstraintLayout clChallengeImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingChallenge;

  @NonNull
  public final FloatingActionButton fabShareUnique;

  @NonNull
  public final FrameLayout fmRelatedChallenges;

  /**
   * These two images are easy to confuse: imgChallengePicture is slot 25 next to clChallengeImage
   * at 24, while imgChallengePrize is slot 18 next to imgChallengePrizeCont at 17.
   */
  @NonNull
  public final ImageView imgChallengePicture;

  @NonNull
  public final ImageView imgChallengePrize;

  /**
   * Despite the img prefix, this is a FrameLayout, not an ImageView.
   */
  @NonNull
  public final FrameLayout imgChallengePrizeCont;

  @NonNull
  public final ImageView ivChallengeHeader;

  @NonNull
  public final LinearLayout llChallengeImage;

  /**
   * llChallengePrize, llChallengeUniquePrize and llChallengePrizes are three distinct containers
   * at slots 11, 13 and 19; the last is followed by the rvChallengePrizes list at slot 20.
   */
  @NonNull
  public final LinearLayout llChallengePrize;

  @NonNull
  public final LinearLayout llChallengePrizes;

  @NonNull
  public final LinearLayout llChallengeUniquePrize;

  @NonNull
  public final LinearLayout llPrizeDetail;

  @NonNull
  public final LinearLayout llRelatedChallenges;

  @NonNull
  public final LinearLayout lyChallengeConditionsContent;

  @NonNull
  public final LinearLayout lyChallengeDesc;

  @NonNull
  public final RelativeLayout rlImagePrize;

  /**
   * There are two lists: rvChallengeImages at slot 26 and rvChallengePrizes at slot 20.
   */
  @NonNull
  public final RecyclerView rvChallengeImages;

  @NonNull
  public final RecyclerView rvChallengePrizes;

  /**
   * The scrolling body is slot 5; every view from tvChallengeTitle at 6 to fmRelatedChallenges at
   * 31 comes after it in the table.
   */
  @NonNull
  public final NestedScrollView scrViewChallengeDetail;

  @NonNull
  public final Toolbar tbChallengeDetailToolbar;

  @NonNull
  public final TextView tvChallengeConditions;

  @NonNull
  public final TextView tvChallengeDescText;

  @NonNull
  public final TextView tvChallengeExpireDateAndCategory;

  @NonNull
  public final TextView tvChallengePicture;

  @NonNull
  public final TextView tvChallengePrizeText;

  @NonNull
  public final TextView tvChallengePrizeTitle;

  /**
   * tvChallengePrizeTitle (slot 12) and tvChallengePrizeTitleText (slot 14) are separate TextViews
   * with near-identical names.
   */
  @NonNull
  public final TextView tvChallengePrizeTitleText;

  @NonNull
  public final TextView tvChallengeSubTitle;

  @NonNull
  public final TextView tvChallengeTitle;

  /**
   * All 32 views arrive in alphabetical order of field name. With this many parameters of repeated
   * types, a subclass that passes two of them in swapped order still compiles but binds the wrong
   * views.
   */
  protected FragmentChallengeActiveDetailBinding(Object _bindingComponent, View _root, int
      _localFieldCount, AppBarLayout appbarChallenge, Button challengeTakePart, ConstraintLayout
      clChallengeImage, CollapsingToolbarLayout collapsingChallenge, FloatingActionButton
      fabShareUnique, FrameLayout fmRelatedChallenges, ImageView imgChallengePicture, ImageView
      imgChallengePrize, FrameLayout imgChallengePrizeCont, ImageView ivChallengeHeader,
      LinearLayout llChallengeImage, LinearLayout llChallengePrize, LinearLayout llChallengePrizes,
      LinearLayout llChallengeUniquePrize, LinearLayout llPrizeDetail, LinearLayout
      llRelatedChallenges, LinearLayout lyChallengeConditionsContent, LinearLayout lyChallengeDesc,
      RelativeLayout rlImagePrize, RecyclerView rvChallengeImages, RecyclerView rvChallengePrizes,
      NestedScrollView scrViewChallengeDetail, Toolbar tbChallengeDetailToolbar, TextView
      tvChallengeConditions, TextView tvChallengeDescText, TextView
      tvChallengeExpireDateAndCategory, TextView tvChallengePicture, TextView tvChallengePrizeText,
      TextView tvChallengePrizeTitle, TextView tvChallengePrizeTitleText, TextView
      tvChallengeSubTitle, TextView tvChallengeTitle) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarChallenge = appbarChallenge;
    this.challengeTakePart = challengeTakePart;
    this.clChallengeImage = clChallengeImage;
    this.collapsingChallenge = collapsingChallenge;
    this.fabShareUnique = fabShareUnique;
    this.fmRelatedChallenges = fmRelatedChallenges;
    this.imgChallengePicture = imgChallengePicture;
    this.imgChallengePrize = imgChallengePrize;
    this.imgChallengePrizeCont = imgChallengePrizeCont;
    this.ivChallengeHeader = ivChallengeHeader;
    this.llChallengeImage = llChallengeImage;
    this.llChallengePrize = llChallengePrize;
    this.llChallengePrizes = llChallengePrizes;
    this.llChallengeUniquePrize = llChallengeUniquePrize;
    this.llPrizeDetail = llPrizeDetail;
    this.llRelatedChallenges = llRelatedChallenges;
    this.lyChallengeConditionsContent = lyChallengeConditionsContent;
    this.lyChallengeDesc = lyChallengeDesc;
    this.rlImagePrize = rlImagePrize;
    this.rvChallengeImages = rvChallengeImages;
    this.rvChallengePrizes = rvChallengePrizes;
    this.scrViewChallengeDetail = scrViewChallengeDetail;
    this.tbChallengeDetailToolbar = tbChallengeDetailToolbar;
    this.tvChallengeConditions = tvChallengeConditions;
    this.tvChallengeDescText = tvChallengeDescText;
    this.tvChallengeExpireDateAndCategory = tvChallengeExpireDateAndCategory;
    this.tvChallengePicture = tvChallengePicture;
    this.tvChallengePrizeText = tvChallengePrizeText;
    this.tvChallengePrizeTitle = tvChallengePrizeTitle;
    this.tvChallengePrizeTitleText = tvChallengePrizeTitleText;
    this.tvChallengeSubTitle = tvChallengeSubTitle;
    this.tvChallengeTitle = tvChallengeTitle;
  }

  @NonNull
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; either way the binding's root
    // is the inflated layout, not the parent.
    return ViewDataBinding.<FragmentChallengeActiveDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_active_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view has no container layout parameters until it is added to one.
    return ViewDataBinding.<FragmentChallengeActiveDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_active_detail, null, false, component);
  }

  @NonNull
  public static FragmentChallengeActiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengeActiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_challenge_active_detail layout, since the
    // result is cast to this type.
    return (FragmentChallengeActiveDetailBinding)bind(component, view, R.layout.fragment_challenge_active_detail);
  }
}
