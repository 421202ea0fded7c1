/*
 * Exposes the views of challenges_widget_layout together with the binding of its included
 * frame_not_found_loader layout, and builds the whole binding by inflation or from an existing
 * root. The inflate and bind overloads all resolve through R.layout.challenges_widget_layout. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The included part
 * arrives as a ready FrameNotFoundLoaderBinding, not as a view.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

/**
 * Binding of the home challenges widget: title, see-all link, the challenges list and the
 * included loader/error frame.
 */
public abstract class ChallengesWidgetLayoutBinding extends ViewDataBinding {
  /**
   * This field is a child binding, not a view. Its own views are reached through it, and its root
   * sits inside this widget's tree.
   */
  @NonNull
  public final FrameNotFoundLoaderBinding fmNotFoundLoader;

  @NonNull
  public final RelativeLayout rlWidgetChallenges;

  @NonNull
  public final RecyclerView rvChallenges;

  @NonNull
  public final TextView txtWidgetSeeAllChallenges;

  @NonNull
  public final TextView txtWidgetTitleChallenges;

  protected ChallengesWidgetLayoutBinding(Object _bindingComponent, View _root, int
      _localFieldCount, FrameNotFoundLoaderBinding fmNotFoundLoader, RelativeLayout
      rlWidgetChallenges, RecyclerView rvChallenges, TextView txtWidgetSeeAllChallenges, TextView
      txtWidgetTitleChallenges) {
    // The base class is set up before the fields. The child binding is stored as passed, and
    // linking it as contained is the subclass's job.
    super(_bindingComponent, _root, _localFieldCount);
    this.fmNotFoundLoader = fmNotFoundLoader;
    this.rlWidgetChallenges = rlWidgetChallenges;
    this.rvChallenges = rvChallenges;
    this.txtWidgetSeeAllChallenges = txtWidgetSeeAllChallenges;
    this.txtWidgetTitleChallenges = txtWidgetTitleChallenges;
  }

  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengesWidgetLayoutBinding>inflateInternal(inflater, R.layout.challenges_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated with no parent and left detached, including the included loader frame.
    return ViewDataBinding.<ChallengesWidgetLayoutBinding>inflateInternal(inflater, R.layout.challenges_widget_layout, null, false, component);
  }

  @NonNull
  public static ChallengesWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengesWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a challenges_widget_layout tree, since that id chooses the binding class
    // behind the cast.
    return (ChallengesWidgetLayoutBinding)bind(component, view, R.layout.challenges_widget_layout);
  }
}
