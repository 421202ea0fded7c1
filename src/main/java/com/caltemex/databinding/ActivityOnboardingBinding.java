/*
 * Exposes the identified views of the activity_onboarding layout as public final fields, and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory goes through ViewDataBinding, which builds ActivityOnboardingBindingImpl, and that
 * subclass fills the fields through the protected constructor. The root view has no field here and
 * is reached through getRoot(). The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;

/**
 * Binding of the onboarding screen: the pager of pages, its dot indicators, the skip and next
 * buttons and the video link.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNextOnBoarding;

  @NonNull
  public final LinearLayout llOnboardingIndicators;

  @NonNull
  public final ImageView onBoardingVideo;

  @NonNull
  public final TextView skipOnboarding;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final ViewPager vpOnboarding;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNextOnBoarding, LinearLayout llOnboardingIndicators, ImageView
      onBoardingVideo, TextView skipOnboarding, TextView txtNext, ViewPager vpOnboarding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNextOnBoarding = layoutNextOnBoarding;
    this.llOnboardingIndicators = llOnboardingIndicators;
    this.onBoardingVideo = onBoardingVideo;
    this.skipOnboarding = skipOnboarding;
    this.txtNext = txtNext;
    this.vpOnboarding = vpOnboarding;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_onboarding instead of inflating again.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast relies on it matching
    // this class.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
