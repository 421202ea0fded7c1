/*
 * Declares the views of the event detail layout as final fields and offers static factories that
 * inflate R.layout.activity_event_detail or bind an existing view to it. The factories delegate to
 * ViewDataBinding, which builds ActivityEventDetailBindingImpl. That class resolves the views by
 * slot and passes them to the protected constructor here. The class holds no bindable variables,
 * so callers only read the fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the event detail screen: collapsing header with the event image, the event texts,
 * the more-information row and the share button.
 */
public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarEvent;

  @NonNull
  public final CollapsingToolbarLayout collapsingEvent;

  /**
   * Root of the layout, because ActivityEventDetailBindingImpl fills it from slot 0.
   */
  @NonNull
  public final CoordinatorLayout coordinatorEvent;

  @NonNull
  public final FloatingActionButton fabShareUnique;

  @NonNull
  public final ImageView ivHeaderEvent;

  @NonNull
  public final RelativeLayout rlMoreInfo;

  @NonNull
  public final NestedScrollView scrViewEventDetail;

  @NonNull
  public final Toolbar tbEventDetailToolbar;

  @NonNull
  public final TextView tvCategSeparator;

  @NonNull
  public final TextView tvEventAuthor;

  @NonNull
  public final TextView tvEventCategory;

  @NonNull
  public final TextView tvEventDescText;

  @NonNull
  public final TextView tvEventExpireDate;

  @NonNull
  public final TextView tvEventOrganizaText;

  @NonNull
  public final TextView tvEventTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSeparatorMoreInfo;

  /**
   * The parameter order must match the Impl's argument order. Seven of the sixteen views are
   * TextViews, so a swapped pair would still compile and store each view under the other's name.
   */
  protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarEvent, CollapsingToolbarLayout collapsingEvent, CoordinatorLayout
      coordinatorEvent, FloatingActionButton fabShareUnique, ImageView ivHeaderEvent, RelativeLayout
      rlMoreInfo, NestedScrollView scrViewEventDetail, Toolbar tbEventDetailToolbar, TextView
      tvCategSeparator, TextView tvEventAuthor, TextView tvEventCategory, TextView tvEventDescText,
      TextView tvEventExpireDate, TextView tvEventOrganizaText, TextView tvEventTitle, View
      vSeparatorMoreInfo) {
    // The Impl passes 0 for _localFieldCount, so no observable listeners are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarEvent = appBarEvent;
    this.collapsingEvent = collapsingEvent;
    this.coordinatorEvent = coordinatorEvent;
    this.fabShareUnique = fabShareUnique;
    this.ivHeaderEvent = ivHeaderEvent;
    this.rlMoreInfo = rlMoreInfo;
    this.scrViewEventDetail = scrViewEventDetail;
    this.tbEventDetailToolbar = tbEventDetailToolbar;
    this.tvCategSeparator = tvCategSeparator;
    this.tvEventAuthor = tvEventAuthor;
    this.tvEventCategory = tvEventCategory;
    this.tvEventDescText = tvEventDescText;
    this.tvEventExpireDate = tvEventExpireDate;
    this.tvEventOrganizaText = tvEventOrganizaText;
    this.tvEventTitle = tvEventTitle;
    this.vSeparatorMoreInfo = vSeparatorMoreInfo;
  }

  /**
   * Resolves the default component, null unless set with DataBindingUtil.setDefaultComponent, and
   * forwards it to the four-argument form.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the event detail layout id and the arguments to inflateInternal. With attachToRoot true
   * the tree is added to root; with false, root is used only for layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_event_detail; the layout id goes with it so the
   * library can match the view to this binding type.
   */
  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }
}
