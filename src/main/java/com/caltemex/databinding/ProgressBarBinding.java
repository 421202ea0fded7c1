package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the loading row of the YouTube video list, a single progress bar.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Inflates progress_bar through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, null, false, component);
  }

  /**
   * Binds a view already inflated from progress_bar.
   */
  public static ProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressBarBinding)bind(component, view, R.layout.progress_bar);
  }
}
