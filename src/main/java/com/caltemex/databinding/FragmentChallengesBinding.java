/*
 * Provides typed access to the eleven views of the fragment_challenges layout, including the app
 * bar, the header images, the active-challenges list and the not-found layout. It also holds one
 * bindable variable, a ChallengesResponse. Static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.fragment_challenges, using DataBindingUtil.getDefaultComponent()
 * when no component is passed. The subclass supplies the views through the constructor and
 * implements setChallenges, while getChallenges reads the stored field directly.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentChallengesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout challengesAppBar;

  @NonNull
  public final CollapsingToolbarLayout challengesCollapsingToolbar;

  @NonNull
  public final ImageView challengesListImgHeader;

  @NonNull
  public final ImageView imgCurvedToPublicChallenges;

  @NonNull
  public final CoordinatorLayout newsFragment;

  @NonNull
  public final View overlayHeaderView;

  @NonNull
  public final RelativeLayout rlChallengesActiveList;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvChallengesActiveList;

  @NonNull
  public final TextView titleActives;

  @NonNull
  public final Toolbar toolbarChallenges;

  /**
   * Holds the bound ChallengesResponse; it stays null until setChallenges or setVariable stores a
   * value.
   */
  @Bindable
  protected ChallengesResponse mChallenges;

  /**
   * newsFragment is the CoordinatorLayout at the root of the layout, passed like any other view in
   * alphabetical order; _localFieldCount is the observed-field count, and the subclass shown
   * passes 0.
   */
  protected FragmentChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout challengesAppBar, CollapsingToolbarLayout challengesCollapsingToolbar,
      ImageView challengesListImgHeader, ImageView imgCurvedToPublicChallenges,
      CoordinatorLayout newsFragment, View overlayHeaderView, RelativeLayout rlChallengesActiveList,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvChallengesActiveList,
      TextView titleActives, Toolbar toolbarChallenges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengesAppBar = challengesAppBar;
    this.challengesCollapsingToolbar = challengesCollapsingToolbar;
    this.challengesListImgHeader = challengesListImgHeader;
    this.imgCurvedToPublicChallenges = imgCurvedToPublicChallenges;
    this.newsFragment = newsFragment;
    this.overlayHeaderView = overlayHeaderView;
    this.rlChallengesActiveList = rlChallengesActiveList;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvChallengesActiveList = rvChallengesActiveList;
    this.titleActives = titleActives;
    this.toolbarChallenges = toolbarChallenges;
  }

  @Nullable
  public ChallengesResponse getChallenges() {
    // Returns whatever was last stored, with no copy and no rebind, so the result can be null.
    return mChallenges;
  }

  /**
   * Subclasses decide how storing the value affects the views; the one shown only assigns the
   * field.
   */
  public abstract void setChallenges(@Nullable ChallengesResponse Challenges);

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true places the inflated tree inside root; false uses root only for the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties every inflate path to the same view tree and returns this type
    // without a cast at the call site.
    return ViewDataBinding.<FragmentChallengesBinding>inflateInternal(inflater, R.layout.fragment_challenges, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached view tree with no container layout
    // parameters.
    return ViewDataBinding.<FragmentChallengesBinding>inflateInternal(inflater, R.layout.fragment_challenges, null, false, component);
  }

  public static FragmentChallengesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base class returns for this layout id.
    return (FragmentChallengesBinding)bind(component, view, R.layout.fragment_challenges);
  }
}
