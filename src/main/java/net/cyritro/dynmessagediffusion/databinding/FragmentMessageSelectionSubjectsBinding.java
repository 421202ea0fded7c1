/*
 * Typed view holder for the fragment_message_selection_subjects layout. It exposes the spinner
 * container, the spinner, the targets RecyclerView and two text views as final fields, and offers
 * static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads reach
 * ViewDataBinding.bind with the same id, so callers receive a concrete subclass whose fields
 * already point at the views in the hierarchy.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynmessagediffusion.R;

public abstract class FragmentMessageSelectionSubjectsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmItemsSpinner;

  @NonNull
  public final AppCompatSpinner itemsSpinner;

  @NonNull
  public final RecyclerView rvTargetsList;

  @NonNull
  public final TextView tvSelectTargets;

  @NonNull
  public final TextView tvTitleNoTargets;

  /**
   * Subclasses pass views already located in the inflated hierarchy; _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected FragmentMessageSelectionSubjectsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fmItemsSpinner, AppCompatSpinner itemsSpinner,
      RecyclerView rvTargetsList, TextView tvSelectTargets, TextView tvTitleNoTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmItemsSpinner = fmItemsSpinner;
    this.itemsSpinner = itemsSpinner;
    this.rvTargetsList = rvTargetsList;
    this.tvSelectTargets = tvSelectTargets;
    this.tvTitleNoTargets = tvTitleNoTargets;
  }

  @NonNull
  public static FragmentMessageSelectionSubjectsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with DataBindingUtil's default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSelectionSubjectsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; a null root leaves the
    // layout's root params unresolved against any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSelectionSubjectsBinding>inflateInternal(inflater, R.layout.fragment_message_selection_subjects, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMessageSelectionSubjectsBinding>inflateInternal(inflater, R.layout.fragment_message_selection_subjects, null, false, component);
  }

  public static FragmentMessageSelectionSubjectsBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout id.
    return (FragmentMessageSelectionSubjectsBinding)bind(component, view, R.layout.fragment_message_selection_subjects);
  }
}
