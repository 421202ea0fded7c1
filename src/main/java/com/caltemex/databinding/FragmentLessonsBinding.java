/*
 * Gives typed access to every view with an id in the fragment_lessons layout, plus one bindable
 * WidgetSize variable, on top of the AndroidX ViewDataBinding base class. Callers get an instance
 * only through the static inflate or bind factories, which pass the layout resource id to
 * ViewDataBinding so it can build the matching concrete subclass. Every view field is final and is
 * assigned once in the constructor. setSize is abstract so the subclass can record the value and
 * schedule a rebind, while getSize simply reads the shared protected field mSize. The deprecated
 * overloads take an explicit binding component; the others pass DataBindingUtil's default
 * component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.caltemex.utils.views.NotFoundWidgetRelativeLayout;

import net.cyritro.libuniversiacore.WrapContentViewPager;

/**
 * Abstract, so instances come only from inflate or bind, which build the concrete subclass
 * registered for fragment_lessons.
 */
public abstract class FragmentLessonsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFullTextNext;

  @NonNull
  public final FrameLayout frameWidgets;

  @NonNull
  public final ImageView imgCurvedLessons;

  @NonNull
  public final ImageView itemFullTextIcon;

  @NonNull
  public final ImageView itemFullTextMoreIcon;

  @NonNull
  public final TextView itemInfoDesc;

  @NonNull
  public final CardView itemLessonsFullText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivArrowSub;

  @NonNull
  public final ImageView ivArrowTeacher;

  @NonNull
  public final ImageView ivCarouselGrid;

  @NonNull
  public final AppBarLayout lessonsAppBar;

  @NonNull
  public final CollapsingToolbarLayout lessonsCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout lessonsFragment;

  @NonNull
  public final ImageView lessonsImgHeader;

  @NonNull
  public final Toolbar lessonsToolbar;

  @NonNull
  public final LinearLayout llSubjects;

  @NonNull
  public final LinearLayout llSubjectsTeacher;

  @NonNull
  public final LinearLayout llViewPagerWidgets;

  @NonNull
  public final RelativeLayout mySubjectsGlobal;

  @NonNull
  public final NestedScrollView nestedScroolViewLessons;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout;

  @NonNull
  public final RelativeLayout rlPagerViewModeChange;

  @NonNull
  public final RecyclerView rvGridLessons;

  @NonNull
  public final RecyclerView rvLessonsSubjects;

  @NonNull
  public final View separatorSubTeacher;

  @NonNull
  public final View separatorSubjects;

  @NonNull
  public final TextView subjectsTeacherTitle;

  @NonNull
  public final TextView subjectsTitle;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TextView txtSubjecsAcademicTitle;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final WrapContentViewPager widgetsViewpager;

  @Bindable
  protected WidgetSize mSize;

  /**
   * Each view arrives already located by the subclass and is stored unchanged. _localFieldCount
   * goes straight to the base class, which uses it to size its tracking of observed fields. The
   * arguments are positional and many share a type (nine ImageViews, seven TextViews), so swapping
   * two of them still compiles but wires the wrong view to a field.
   */
  protected FragmentLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullTextNext, FrameLayout frameWidgets, ImageView imgCurvedLessons,
      ImageView itemFullTextIcon, ImageView itemFullTextMoreIcon, TextView itemInfoDesc,
      CardView itemLessonsFullText, TextView itemTitle, ImageView ivArrowSub, ImageView ivArrowTeacher,
      ImageView ivCarouselGrid, AppBarLayout lessonsAppBar,
      CollapsingToolbarLayout lessonsCollapsingToolbar, CoordinatorLayout lessonsFragment,
      ImageView lessonsImgHeader, Toolbar lessonsToolbar, LinearLayout llSubjects,
      LinearLayout llSubjectsTeacher, LinearLayout llViewPagerWidgets, RelativeLayout mySubjectsGlobal,
      NestedScrollView nestedScroolViewLessons, NotFoundRelativeLayout rlNotFoundLayout,
      NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout, RelativeLayout rlPagerViewModeChange,
      RecyclerView rvGridLessons, RecyclerView rvLessonsSubjects, View separatorSubTeacher,
      View separatorSubjects, TextView subjectsTeacherTitle, TextView subjectsTitle,
      TextView testView, TextView txtSubjecsAcademicTitle, LinearLayout viewPagerCountDots,
      WrapContentViewPager widgetsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullTextNext = flFullTextNext;
    this.frameWidgets = frameWidgets;
    this.imgCurvedLessons = imgCurvedLessons;
    this.itemFullTextIcon = itemFullTextIcon;
    this.itemFullTextMoreIcon = itemFullTextMoreIcon;
    this.itemInfoDesc = itemInfoDesc;
    this.itemLessonsFullText = itemLessonsFullText;
    this.itemTitle = itemTitle;
    this.ivArrowSub = ivArrowSub;
    this.ivArrowTeacher = ivArrowTeacher;
    this.ivCarouselGrid = ivCarouselGrid;
    this.lessonsAppBar = lessonsAppBar;
    this.lessonsCollapsingToolbar = lessonsCollapsingToolbar;
    this.lessonsFragment = lessonsFragment;
    this.lessonsImgHeader = lessonsImgHeader;
    this.lessonsToolbar = lessonsToolbar;
    this.llSubjects = llSubjects;
    this.llSubjectsTeacher = llSubjectsTeacher;
    this.llViewPagerWidgets = llViewPagerWidgets;
    this.mySubjectsGlobal = mySubjectsGlobal;
    this.nestedScroolViewLessons = nestedScroolViewLessons;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rlNotFoundWidgetLayout = rlNotFoundWidgetLayout;
    this.rlPagerViewModeChange = rlPagerViewModeChange;
    this.rvGridLessons = rvGridLessons;
    this.rvLessonsSubjects = rvLessonsSubjects;
    this.separatorSubTeacher = separatorSubTeacher;
    this.separatorSubjects = separatorSubjects;
    this.subjectsTeacherTitle = subjectsTeacherTitle;
    this.subjectsTitle = subjectsTitle;
    this.testView = testView;
    this.txtSubjecsAcademicTitle = txtSubjecsAcademicTitle;
    this.viewPagerCountDots = viewPagerCountDots;
    this.widgetsViewpager = widgetsViewpager;
  }

  /**
   * Implementations must store the value in mSize and request a rebind; null is accepted.
   */
  public abstract void setSize(@Nullable WidgetSize Size);

  @Nullable
  public WidgetSize getSize() {
    // Returns the last value passed to setSize, or null if none has been set.
    return mSize;
  }

  @NonNull
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated hierarchy is added to
    // root, and a non-null root also supplies layout params when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_lessons and returns the binding created for that
    // layout, typed through the generic argument.
    return ViewDataBinding.<FragmentLessonsBinding>inflateInternal(inflater, R.layout.fragment_lessons, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the component overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the hierarchy is not attached and gets no parent layout params,
    // so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentLessonsBinding>inflateInternal(inflater, R.layout.fragment_lessons, null, false, component);
  }

  public static FragmentLessonsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_lessons, because the base
    // bind looks up the binding by that layout id.
    return (FragmentLessonsBinding)bind(component, view, R.layout.fragment_lessons);
  }
}
