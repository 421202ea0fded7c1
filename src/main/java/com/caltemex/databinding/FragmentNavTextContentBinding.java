/*
 * Exposes the text view of the text content layout and the static factories that inflate or bind
 * it, each overload without a component forwarding to a deprecated one with DataBindingUtil's
 * default component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one tab of a tabbed text section: the scrolled text.
 */
public abstract class FragmentNavTextContentBinding extends ViewDataBinding {
  /**
   * This is the only mapped view, so the layout root is not exposed as a field; getRoot returns
   * it.
   */
  @NonNull
  public final TextView textContentFragment;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the text
   * view.
   */
  protected FragmentNavTextContentBinding(Object _bindingComponent, View _root, int
      _localFieldCount, TextView textContentFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContentFragment = textContentFragment;
  }

  @NonNull
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_nav_text_content into root when attachToRoot is true, otherwise uses root
    // only for layout params, and returns the binding built for it.
    return ViewDataBinding.<FragmentNavTextContentBinding>inflateInternal(inflater, R.layout.fragment_nav_text_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavTextContentBinding>inflateInternal(inflater, R.layout.fragment_nav_text_content, null, false, component);
  }

  @NonNull
  public static FragmentNavTextContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavTextContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated fragment_nav_text_content view; the layout id picks the binding
    // class that the cast expects.
    return (FragmentNavTextContentBinding)bind(component, view, R.layout.fragment_nav_text_content);
  }
}
