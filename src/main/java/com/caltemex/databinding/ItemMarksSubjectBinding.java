/*
 * Exposes the views of the item_marks_subject layout as four final TextView fields.
 * ItemMarksSubjectBindingImpl finds the views in the inflated layout and passes them to the
 * protected constructor. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, falling back to the default binding component when none is given.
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
 * Binding for a subject row of the marks list: name, mark, conversion and qualification.
 */
public abstract class ItemMarksSubjectBinding extends ViewDataBinding {
  /**
   * The Impl fills this from bindings slot 4, the view with id markCalification.
   */
  @NonNull
  public final TextView markCalification;

  /**
   * From slot 3, id markConv.
   */
  @NonNull
  public final TextView markConv;

  /**
   * From slot 1, id markName.
   */
  @NonNull
  public final TextView markName;

  /**
   * From slot 2, id markNote.
   */
  @NonNull
  public final TextView markNote;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemMarksSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView markCalification, TextView markConv, TextView markName, TextView markNote) {
    // The Impl passes 0 for _localFieldCount because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // All four arguments are TextViews, so if the Impl swapped two of them it would still compile
    // and the fields would silently point at the wrong views.
    this.markCalification = markCalification;
    this.markConv = markConv;
    this.markName = markName;
    this.markNote = markNote;
  }

  /**
   * Inflates item_marks_subject through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type for this layout.
    return ViewDataBinding.<ItemMarksSubjectBinding>inflateInternal(inflater, R.layout.item_marks_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this delegates to the overload that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the view detached and without parent layout params.
    return ViewDataBinding.<ItemMarksSubjectBinding>inflateInternal(inflater, R.layout.item_marks_subject, null, false, component);
  }

  /**
   * Binds a view already inflated from item_marks_subject.
   */
  public static ItemMarksSubjectBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the layout id decides which binding is
    // built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarksSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_marks_subject producing this binding type.
    return (ItemMarksSubjectBinding)bind(component, view, R.layout.item_marks_subject);
  }
}
