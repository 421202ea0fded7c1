/*
 * Declares the eight view references of an item_contact_item row and the static inflate and bind
 * entry points. The layout id passed to the ViewDataBinding helpers selects the concrete subclass,
 * which resolves the views in one tree walk and passes them to the protected constructor. Callers
 * then read the public fields directly, as the binding declares no variables. The short overloads
 * use DataBindingUtil.getDefaultComponent() before delegating to the deprecated ones.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a contact row: the numbered location tag and the name, address, mail and phone
 * texts, which stay hidden until the adapter fills them.
 */
public abstract class ItemContactItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTagContainer;

  @NonNull
  public final TextView itemAddress;

  /**
   * Root of the row: the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout itemContactItemCont;

  @NonNull
  public final TextView itemMail;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView posContactItemList;

  /**
   * Resolved from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final RelativeLayout rlContactItem;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTagContainer, TextView itemAddress, LinearLayout itemContactItemCont,
      TextView itemMail, TextView itemName, TextView itemPhone, TextView posContactItemList,
      RelativeLayout rlContactItem) {
    // The subclass passes 0 as the local field count, since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTagContainer = flTagContainer;
    this.itemAddress = itemAddress;
    this.itemContactItemCont = itemContactItemCont;
    this.itemMail = itemMail;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.posContactItemList = posContactItemList;
    this.rlContactItem = rlContactItem;
  }

  /**
   * Inflates item_contact_item through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects the binding class to construct.
    return ViewDataBinding.<ItemContactItemBinding>inflateInternal(inflater, R.layout.item_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row, since there is no parent to attach to or take layout params from.
    return ViewDataBinding.<ItemContactItemBinding>inflateInternal(inflater, R.layout.item_contact_item, null, false, component);
  }

  /**
   * Binds a view already inflated from item_contact_item.
   */
  public static ItemContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so the view should have been inflated from
    // item_contact_item.
    return (ItemContactItemBinding)bind(component, view, R.layout.item_contact_item);
  }
}
