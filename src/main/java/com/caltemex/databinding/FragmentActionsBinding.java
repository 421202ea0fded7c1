/*
 * Declares typed references to every view of the fragment_actions layout and the static ways to
 * obtain them. All inflate overloads reach inflateInternal with R.layout.fragment_actions, and the
 * shorter ones add the default binding component. bind instead wraps a view that was already
 * inflated. The concrete subclass resolves the views once and passes them to the protected
 * constructor, which only stores them.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the quick actions overlay: the dimmed container, the close button and the five
 * action buttons (container, icon and label each) that the fragment fills by id.
 */
public abstract class FragmentActionsBinding extends ViewDataBinding {
  /**
   * The five actions each come as an icon, a LinearLayout container and a label with matching
   * numbers, so action 3 is imgButtonAction3, llAction3 and tvAction3.
   */
  @NonNull
  public final ImageView imgButtonAction1;

  @NonNull
  public final ImageView imgButtonAction2;

  @NonNull
  public final ImageView imgButtonAction3;

  @NonNull
  public final ImageView imgButtonAction4;

  @NonNull
  public final ImageView imgButtonAction5;

  /**
   * The close control is separate from the five numbered actions and has no container or label of
   * its own.
   */
  @NonNull
  public final ImageView imgCloseActions;

  @NonNull
  public final LinearLayout llAction1;

  @NonNull
  public final LinearLayout llAction2;

  @NonNull
  public final LinearLayout llAction3;

  @NonNull
  public final LinearLayout llAction4;

  @NonNull
  public final LinearLayout llAction5;

  /**
   * The concrete subclass fills this from slot 0, the layout's root view, so it is the same view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlActionsContainer;

  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvAction3;

  @NonNull
  public final TextView tvAction4;

  @NonNull
  public final TextView tvAction5;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * views in exactly this order, because swapping two views of the same type still compiles but
   * binds them to the wrong fields.
   */
  protected FragmentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgButtonAction1, ImageView imgButtonAction2, ImageView imgButtonAction3, ImageView
      imgButtonAction4, ImageView imgButtonAction5, ImageView imgCloseActions, LinearLayout
      llAction1, LinearLayout llAction2, LinearLayout llAction3, LinearLayout llAction4,
      LinearLayout llAction5, RelativeLayout rlActionsContainer, TextView tvAction1, TextView
      tvAction2, TextView tvAction3, TextView tvAction4, TextView tvAction5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgButtonAction1 = imgButtonAction1;
    this.imgButtonAction2 = imgButtonAction2;
    this.imgButtonAction3 = imgButtonAction3;
    this.imgButtonAction4 = imgButtonAction4;
    this.imgButtonAction5 = imgButtonAction5;
    this.imgCloseActions = imgCloseActions;
    this.llAction1 = llAction1;
    this.llAction2 = llAction2;
    this.llAction3 = llAction3;
    this.llAction4 = llAction4;
    this.llAction5 = llAction5;
    this.rlActionsContainer = rlActionsContainer;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.tvAction4 = tvAction4;
    this.tvAction5 = tvAction5;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; either way the returned
    // binding's root is the inflated layout, not the parent.
    return ViewDataBinding.<FragmentActionsBinding>inflateInternal(inflater, R.layout.fragment_actions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no layout parameters from a container until it is added
    // to one.
    return ViewDataBinding.<FragmentActionsBinding>inflateInternal(inflater, R.layout.fragment_actions, null, false, component);
  }

  @NonNull
  public static FragmentActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_actions layout, since the result is cast
    // to this type.
    return (FragmentActionsBinding)bind(component, view, R.layout.fragment_actions);
  }
}
