/*
 * Typed handle on the activity_challenge_detail layout. Every static inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with that layout id, and a concrete subclass
 * fills the one view field. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the challenge detail activity: one container that holds the detail and answer
 * fragments.
 */
public abstract class ActivityChallengeDetailBinding extends ViewDataBinding {
  /**
   * The layout's root FrameLayout, set once by the subclass constructor.
   */
  @NonNull
  public final FrameLayout fmChallengeDetail;

  protected ActivityChallengeDetailBinding(Object _bindingComponent, View _root, int
      _localFieldCount, FrameLayout fmChallengeDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmChallengeDetail = fmChallengeDetail;
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, the inflated tree is returned unattached, and
    // root, when given, only supplies layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityChallengeDetailBinding>inflateInternal(inflater, R.layout.activity_challenge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<ActivityChallengeDetailBinding>inflateInternal(inflater, R.layout.activity_challenge_detail, null, false, component);
  }

  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChallengeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_challenge_detail; the shared bind returns the base
    // type, hence the cast.
    return (ActivityChallengeDetailBinding)bind(component, view, R.layout.activity_challenge_detail);
  }
}
