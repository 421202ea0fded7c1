package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a page of the lessons widgets pager, a two-column grid.
 */
public abstract class ItemLessonsWidgetsGridBinding extends ViewDataBinding {
  @NonNull
  public final GridView widgetsGrid;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemLessonsWidgetsGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridView widgetsGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetsGrid = widgetsGrid;
  }

  /**
   * Inflates item_lessons_widgets_grid through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonsWidgetsGridBinding>inflateInternal(inflater, R.layout.item_lessons_widgets_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLessonsWidgetsGridBinding>inflateInternal(inflater, R.layout.item_lessons_widgets_grid, null, false, component);
  }

  /**
   * Binds a view already inflated from item_lessons_widgets_grid.
   */
  public static ItemLessonsWidgetsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLessonsWidgetsGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonsWidgetsGridBinding)bind(component, view, R.layout.item_lessons_widgets_grid);
  }
}
