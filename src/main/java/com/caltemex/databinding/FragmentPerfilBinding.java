/*
 * Declares the binding type for the profile layout, exposing its views and one nested binding, and
 * supplies static inflate and bind entry points. The inflate overloads inflate fragment_perfil
 * through inflateInternal, and the bind overloads wrap an already inflated view. Overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, so
 * each route reaches the same call. The subclass fills the fields once, through the protected
 * constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the profile screen: the user picture, name and role, the notifications row, the card
 * shortcut and the included calendar button.
 */
public abstract class FragmentPerfilBinding extends ViewDataBinding {
  /**
   * This is a binding for the included item_full_text layout, not a view; reach its views through
   * its own fields or getRoot().
   */
  @NonNull
  public final ItemFullTextBinding btnMyCalendar;

  @NonNull
  public final ImageView imgBellNotif;

  @NonNull
  public final ImageView imgPerfil;

  @NonNull
  public final LinearLayout llTuiPerfil;

  @NonNull
  public final RelativeLayout rlPerfilNotifications;

  @NonNull
  public final TextView txtNotifications;

  @NonNull
  public final TextView txtPerfilName;

  @NonNull
  public final TextView txtPerfilRol;

  /**
   * Parameters arrive in alphabetical field order; the subclass supplies each from its mapped
   * array by index.
   */
  protected FragmentPerfilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemFullTextBinding btnMyCalendar, ImageView imgBellNotif, ImageView imgPerfil, LinearLayout
      llTuiPerfil, RelativeLayout rlPerfilNotifications, TextView txtNotifications, TextView
      txtPerfilName, TextView txtPerfilRol) {
    // The subclass passes 0 here, since the profile layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyCalendar = btnMyCalendar;
    this.imgBellNotif = imgBellNotif;
    this.imgPerfil = imgPerfil;
    this.llTuiPerfil = llTuiPerfil;
    this.rlPerfilNotifications = rlPerfilNotifications;
    this.txtNotifications = txtNotifications;
    this.txtPerfilName = txtPerfilName;
    this.txtPerfilRol = txtPerfilRol;
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPerfilBinding>inflateInternal(inflater, R.layout.fragment_perfil, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentPerfilBinding>inflateInternal(inflater, R.layout.fragment_perfil, null, false, component);
  }

  @NonNull
  public static FragmentPerfilBinding bind(@NonNull View view) {
    // The view must come from fragment_perfil, since that layout id selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPerfilBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view by layout id; the cast relies on fragment_perfil mapping to this
    // binding type.
    return (FragmentPerfilBinding)bind(component, view, R.layout.fragment_perfil);
  }
}
