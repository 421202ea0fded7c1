/*
 * Exposes the views of the item_widget_contact layout as public final fields and offers static
 * inflate and bind entry points, each of which ends in ViewDataBinding with the layout id
 * R.layout.item_widget_contact. ItemWidgetContactBindingImpl in this package resolves each view by
 * its id into a numbered slot and passes those slots to the constructor here, so each field is set
 * once and never changes. The root LinearLayout is kept only by the Impl and is not exposed here.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundWidgetRelativeLayout;

/**
 * Binding for the contact widget of the home screen: its title, the map card with its
 * clickable layer, the widget's not-found panel and its loader.
 */
public abstract class ItemWidgetContactBinding extends ViewDataBinding {
  /**
   * Comes from slot 2 of the Impl's bindings array, the view with id cvMapContact.
   */
  @NonNull
  public final CardView cvMapContact;

  /**
   * A Maps SDK MapView from slot 3; it shows no map until its owner forwards lifecycle calls such
   * as onCreate and onResume, which this binding never does.
   */
  @NonNull
  public final MapView itemWidgetMapContact;

  @NonNull
  public final TextView itemWidgetTitleContact;

  @NonNull
  public final LinearLayout llClickableMap;

  @NonNull
  public final RelativeLayout rlLoaderWidget;

  @NonNull
  public final NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemWidgetContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMapContact, MapView itemWidgetMapContact, TextView itemWidgetTitleContact,
      LinearLayout llClickableMap, RelativeLayout rlLoaderWidget,
      NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout) {
    // The Impl passes 0 here because the layout declares no observable variables or fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMapContact = cvMapContact;
    this.itemWidgetMapContact = itemWidgetMapContact;
    this.itemWidgetTitleContact = itemWidgetTitleContact;
    this.llClickableMap = llClickableMap;
    this.rlLoaderWidget = rlLoaderWidget;
    this.rlNotFoundWidgetLayout = rlNotFoundWidgetLayout;
  }

  /**
   * Inflates item_widget_contact through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetContactBinding>inflateInternal(inflater, R.layout.item_widget_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument overload with a null root and attachToRoot false, so the new
    // view gets no layout params from a parent and the caller must add it itself.
    return ViewDataBinding.<ItemWidgetContactBinding>inflateInternal(inflater, R.layout.item_widget_contact, null, false, component);
  }

  /**
   * Binds a view already inflated from item_widget_contact.
   */
  public static ItemWidgetContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_widget_contact, since that layout id picks
    // the binding made for it.
    return (ItemWidgetContactBinding)bind(component, view, R.layout.item_widget_contact);
  }
}
