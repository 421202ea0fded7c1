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
 * Binding for a row of the language list: the language name and the mark of the selected one.
 */
public abstract class ItemEditLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemEditLangsSelected;

  @NonNull
  public final TextView itemEditLangsTitle;

  @NonNull
  public final LinearLayout llItemLang;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ItemEditLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemEditLangsSelected, TextView itemEditLangsTitle, LinearLayout llItemLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEditLangsSelected = itemEditLangsSelected;
    this.itemEditLangsTitle = itemEditLangsTitle;
    this.llItemLang = llItemLang;
  }

  /**
   * Inflates item_edit_languages through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditLanguagesBinding>inflateInternal(inflater, R.layout.item_edit_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditLanguagesBinding>inflateInternal(inflater, R.layout.item_edit_languages, null, false, component);
  }

  /**
   * Binds a view already inflated from item_edit_languages.
   */
  public static ItemEditLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditLanguagesBinding)bind(component, view, R.layout.item_edit_languages);
  }
}
