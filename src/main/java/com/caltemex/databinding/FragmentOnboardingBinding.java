/*
 * Holds the image, title and description views of one onboarding page, alongside static factories
 * that inflate fragment_onboarding or bind a view already inflated from it; the overloads without
 * a component use DataBindingUtil's default and forward to deprecated forms.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one onboarding page: its image, title and description. The layout has denser
 * variants that only change sizes.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOnBoarding;

  @NonNull
  public final TextView txtOnBoardingDescription;

  @NonNull
  public final TextView txtOnBoardingTitle;

  /**
   * Parameters are ordered image, description, title; a subclass that swapped the two text views
   * would set each on the wrong field, since both are TextView and the compiler cannot tell them
   * apart.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOnBoarding, TextView txtOnBoardingDescription, TextView txtOnBoardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOnBoarding = imgOnBoarding;
    this.txtOnBoardingDescription = txtOnBoardingDescription;
    this.txtOnBoardingTitle = txtOnBoardingTitle;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource system picks which variant of fragment_onboarding to inflate; callers get this
    // base type either way.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from fragment_onboarding; the cast is to the base type, which fits
    // whichever variant was inflated.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
