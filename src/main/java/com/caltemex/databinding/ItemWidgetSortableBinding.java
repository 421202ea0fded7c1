/*
 * Holds the four views of item_widget_sortable as final fields and provides inflate and bind entry
 * points that reach ViewDataBinding with the layout id R.layout.item_widget_sortable. Unlike the
 * contact binding, the root LinearLayout is itself a public field, llSortableItem, so callers can
 * reach the whole row. ItemWidgetSortableBindingImpl resolves the views into slots and hands them
 * to the constructor in field-name order.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a widget of the dashboard editor: the show/hide icon, its name and the drag
 * handle.
 */
public abstract class ItemWidgetSortableBinding extends ViewDataBinding {
  /**
   * Comes from slot 3, the view with id icWidgetMove.
   */
  @NonNull
  public final ImageView icWidgetMove;

  /**
   * Comes from slot 1; the locked binding declares a field with the same name and id.
   */
  @NonNull
  public final ImageView icWidgetState;

  /**
   * The root, slot 0, found by its tag rather than by an id; the Impl clears that tag once the
   * views are bound.
   */
  @NonNull
  public final LinearLayout llSortableItem;

  @NonNull
  public final TextView txtWidgetName;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemWidgetSortableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icWidgetMove, ImageView icWidgetState, LinearLayout llSortableItem,
      TextView txtWidgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWidgetMove = icWidgetMove;
    this.icWidgetState = icWidgetState;
    this.llSortableItem = llSortableItem;
    this.txtWidgetName = txtWidgetName;
  }

  /**
   * Inflates item_widget_sortable through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches inflateInternal unchanged; the three-argument overload supplies the
    // default one.
    return ViewDataBinding.<ItemWidgetSortableBinding>inflateInternal(inflater, R.layout.item_widget_sortable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the row gets no parent layout params until it is
    // added somewhere.
    return ViewDataBinding.<ItemWidgetSortableBinding>inflateInternal(inflater, R.layout.item_widget_sortable, null, false, component);
  }

  /**
   * Binds a view already inflated from item_widget_sortable.
   */
  public static ItemWidgetSortableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetSortableBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_widget_sortable, since that layout id decides which
    // binding the cast receives.
    return (ItemWidgetSortableBinding)bind(component, view, R.layout.item_widget_sortable);
  }
}
