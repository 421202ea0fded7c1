/*
 * Gives typed, non-null references to the five views of the social network row, plus static
 * helpers that inflate item_social or bind a view already inflated from it. ItemSocialBindingImpl
 * resolves the views from its bindings array and hands them to the protected constructor in
 * field-name order. The overloads without a component use DataBindingUtil's default one, and all
 * of them end in inflateInternal or bind.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for a social network row: the network icon, its name and the account id.
 */
public abstract class ItemSocialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSocialType;

  /**
   * The row's root view, slot 0 of the Impl's bindings array, found by its tag; the other four
   * views are found by their ids.
   */
  @NonNull
  public final RelativeLayout itemSocialContainer;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TextView txtSocialId;

  @NonNull
  public final TextView txtSocialTitle;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSocialType, RelativeLayout itemSocialContainer, TextView testView,
      TextView txtSocialId, TextView txtSocialTitle) {
    // The Impl passes 0 as the local field count, since no observable fields are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSocialType = imgSocialType;
    this.itemSocialContainer = itemSocialContainer;
    this.testView = testView;
    this.txtSocialId = txtSocialId;
    this.txtSocialTitle = txtSocialTitle;
  }

  /**
   * Inflates item_social through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot unchanged to inflateInternal along with the layout id.
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the row comes back detached.
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, null, false, component);
  }

  /**
   * Binds a view already inflated from item_social.
   */
  public static ItemSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_social.
    return (ItemSocialBinding)bind(component, view, R.layout.item_social);
  }
}
