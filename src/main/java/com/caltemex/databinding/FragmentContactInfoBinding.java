/*
 * Gives a screen typed, final references to the ten views of the fragment_contact_info layout,
 * plus static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding, which picks the concrete subclass, so callers only ever
 * see this abstract type. The overloads without a component pass DataBindingUtil's default
 * component. The two-argument inflate forms inflate with no parent and without attaching.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

/**
 * Binding of the contact screen: toolbar, the map container, the bottom sheet with the contacts
 * list and the list of contacts without location.
 */
public abstract class FragmentContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetContactItems;

  @NonNull
  public final RelativeLayout contactParent;

  @NonNull
  public final ImageView icSelectableContact;

  @NonNull
  public final LinearLayout lyContactsNoLoc;

  @NonNull
  public final FrameLayout mapview;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RelativeLayout rlTopBarContacts;

  @NonNull
  public final RecyclerView rvContactItems;

  @NonNull
  public final RecyclerView rvContactNoLocItems;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Receives views already resolved by a subclass and stores them, while the base constructor
   * keeps the component, the root view and the count of observed fields.
   * FragmentContactInfoBindingImpl passes 0 for that count because it observes nothing.
   */
  protected FragmentContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetContactItems, RelativeLayout contactParent, ImageView
      icSelectableContact, LinearLayout lyContactsNoLoc, FrameLayout mapview, NotFoundRelativeLayout
      rlNotFoundLayout, RelativeLayout rlTopBarContacts, RecyclerView rvContactItems, RecyclerView
      rvContactNoLocItems, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContactItems = bottomSheetContactItems;
    this.contactParent = contactParent;
    this.icSelectableContact = icSelectableContact;
    this.lyContactsNoLoc = lyContactsNoLoc;
    this.mapview = mapview;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rlTopBarContacts = rlTopBarContacts;
    this.rvContactItems = rvContactItems;
    this.rvContactNoLocItems = rvContactNoLocItems;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Inflates against root so its layout params are applied. With attachToRoot false, the caller
   * adds the returned root view itself, as a fragment's onCreateView must.
   */
  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, root, attachToRoot, component);
  }

  /**
   * With no parent, the XML root's layout params are not applied, so this suits content that is
   * later added by code supplying its own params.
   */
  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, null, false, component);
  }

  /**
   * The view must be the root of a fragment_contact_info layout, and the result is the binding for
   * that view, cast to this type.
   */
  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactInfoBinding)bind(component, view, R.layout.fragment_contact_info);
  }
}
