package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a subject row of the lessons list: title, group code and the "next" frame shown
 * for subjects that open a detail.
 */
public abstract class ItemSubjectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSubjectNext;

  @NonNull
  public final TextView subjectCode;

  @NonNull
  public final RelativeLayout subjectContainer;

  @NonNull
  public final TextView subjectTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSubjectNext, TextView subjectCode, RelativeLayout subjectContainer,
      TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSubjectNext = flSubjectNext;
    this.subjectCode = subjectCode;
    this.subjectContainer = subjectContainer;
    this.subjectTitle = subjectTitle;
  }

  /**
   * Inflates item_subject through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, null, false, component);
  }

  /**
   * Binds a view already inflated from item_subject.
   */
  public static ItemSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubjectBinding)bind(component, view, R.layout.item_subject);
  }
}
