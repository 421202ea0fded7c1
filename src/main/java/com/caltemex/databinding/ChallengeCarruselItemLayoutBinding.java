/*
 * Base binding for one carousel picture, exposing its single ImageView plus static factories for
 * challenge_carrusel_item_layout. The inflate overloads create a new tree, and the bind overloads
 * wrap an inflated one. The short forms pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which call ViewDataBinding to create the concrete subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one picture of the challenge pictures carousel.
 */
public abstract class ChallengeCarruselItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChallengeCarruselItem;

  /**
   * Stores the one image view that the subclass pulls out of its bindings array.
   */
  protected ChallengeCarruselItemLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView imgChallengeCarruselItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChallengeCarruselItem = imgChallengeCarruselItem;
  }

  @NonNull
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ChallengeCarruselItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_carrusel_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's XML layout parameters are not applied until the view is
    // attached.
    return ViewDataBinding.<ChallengeCarruselItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_carrusel_item_layout, null, false, component);
  }

  @NonNull
  public static ChallengeCarruselItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeCarruselItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be this layout's root; the cast narrows the general binding.
    return (ChallengeCarruselItemLayoutBinding)bind(component, view, R.layout.challenge_carrusel_item_layout);
  }
}
