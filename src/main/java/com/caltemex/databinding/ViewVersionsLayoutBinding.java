/*
 * Declares the typed view references of the versions panel and the static ways to get a binding
 * for it, either by inflating view_versions_layout or by binding a view already inflated from it.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * layout id, and the overloads that take no component pass DataBindingUtil's default one.
 * ViewVersionsLayoutBindingImpl resolves the views and hands them to the protected constructor,
 * which stores them in final fields. The binding declares no variables, so it holds nothing but
 * these views.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the hidden panel that lists the versions of the app's libraries, one text each
 * in a scroll view.
 */
public abstract class ViewVersionsLayoutBinding extends ViewDataBinding {
  /**
   * Root LinearLayout; it has no id in sViewsWithIds, so the subclass takes it from slot 0 of the
   * bindings array and then clears its tag.
   */
  @NonNull
  public final LinearLayout lyLibraryVersions;

  /**
   * Slot 1 of the bindings array in the subclass; each text field below also comes from the slot
   * its id maps to, for example txtConnectVersion from slot 13.
   */
  @NonNull
  public final ScrollView scVersionsLayout;

  @NonNull
  public final TextView txtConnectVersion;

  @NonNull
  public final TextView txtCoreSeldatroVersion;

  @NonNull
  public final TextView txtCoreVersion;

  @NonNull
  public final TextView txtSpotlightVersion;

  @NonNull
  public final TextView txtTuiAttendanceVersion;

  @NonNull
  public final TextView txtTuiBaseVersion;

  @NonNull
  public final TextView txtTuiDNIVersion;

  @NonNull
  public final TextView txtTuiElatecBLE;

  @NonNull
  public final TextView txtTuiEnrollmentVersion;

  @NonNull
  public final TextView txtTuiHce;

  @NonNull
  public final TextView txtTuiSaltoVersion;

  @NonNull
  public final TextView txtTuiTransporteVersion;

  @NonNull
  public final TextView txtTuiVersion;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ViewVersionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyLibraryVersions, ScrollView scVersionsLayout, TextView txtConnectVersion,
      TextView txtCoreSeldatroVersion, TextView txtCoreVersion, TextView txtSpotlightVersion,
      TextView txtTuiAttendanceVersion, TextView txtTuiBaseVersion, TextView txtTuiDNIVersion,
      TextView txtTuiElatecBLE, TextView txtTuiEnrollmentVersion, TextView txtTuiHce,
      TextView txtTuiSaltoVersion, TextView txtTuiTransporteVersion, TextView txtTuiVersion) {
    // The subclass passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so they can only be set here, and the subclass reads lyLibraryVersions
    // right after this constructor returns, when it clears the root tag.
    this.lyLibraryVersions = lyLibraryVersions;
    this.scVersionsLayout = scVersionsLayout;
    this.txtConnectVersion = txtConnectVersion;
    this.txtCoreSeldatroVersion = txtCoreSeldatroVersion;
    this.txtCoreVersion = txtCoreVersion;
    this.txtSpotlightVersion = txtSpotlightVersion;
    this.txtTuiAttendanceVersion = txtTuiAttendanceVersion;
    this.txtTuiBaseVersion = txtTuiBaseVersion;
    this.txtTuiDNIVersion = txtTuiDNIVersion;
    this.txtTuiElatecBLE = txtTuiElatecBLE;
    this.txtTuiEnrollmentVersion = txtTuiEnrollmentVersion;
    this.txtTuiHce = txtTuiHce;
    this.txtTuiSaltoVersion = txtTuiSaltoVersion;
    this.txtTuiTransporteVersion = txtTuiTransporteVersion;
    this.txtTuiVersion = txtTuiVersion;
  }

  /**
   * Inflates view_versions_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component set through DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_versions_layout and returns its binding as this type.
    return ViewDataBinding.<ViewVersionsLayoutBinding>inflateInternal(inflater, R.layout.view_versions_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent to take layout params from, so the root view's own attributes decide its size
    // until a caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the inflated root detached; the caller must add
    // binding.getRoot() to a parent.
    return ViewDataBinding.<ViewVersionsLayoutBinding>inflateInternal(inflater, R.layout.view_versions_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from view_versions_layout.
   */
  public static ViewVersionsLayoutBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVersionsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding class by the layout id, and the result is cast to this type.
    return (ViewVersionsLayoutBinding)bind(component, view, R.layout.view_versions_layout);
  }
}
