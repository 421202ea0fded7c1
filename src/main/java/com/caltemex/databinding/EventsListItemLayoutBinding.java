/*
 * Exposes the four views of events_list_item_layout as final fields, so code can fill one list row
 * without id lookups. A subclass resolves the views and passes them to the protected constructor,
 * and the static factories create that subclass by inflating the layout or binding an existing
 * view. In EventsListItemLayoutBindingImpl, itemEventContent is the CardView at the root, so it is
 * the same view as getRoot().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of one event of the events list: its picture, title and dates.
 */
public abstract class EventsListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemEventBg;

  @NonNull
  public final CardView itemEventContent;

  @NonNull
  public final TextView itemEventTitle;

  /**
   * Arguments come in alphabetical order of field name, not layout order. A subclass must keep
   * exactly this order, because the two TextViews share a type and a swap would still compile.
   */
  protected EventsListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDate, ImageView itemEventBg, CardView itemEventContent, TextView itemEventTitle)
      {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDate = itemDate;
    this.itemEventBg = itemEventBg;
    this.itemEventContent = itemEventContent;
    this.itemEventTitle = itemEventTitle;
  }

  @NonNull
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; RecyclerView adapters must pass false and
    // let the list attach the row.
    return ViewDataBinding.<EventsListItemLayoutBinding>inflateInternal(inflater, R.layout.events_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EventsListItemLayoutBinding>inflateInternal(inflater, R.layout.events_list_item_layout, null, false, component);
  }

  @NonNull
  public static EventsListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding from the layout id events_list_item_layout, so the view must come from
    // that layout.
    return (EventsListItemLayoutBinding)bind(component, view, R.layout.events_list_item_layout);
  }
}
