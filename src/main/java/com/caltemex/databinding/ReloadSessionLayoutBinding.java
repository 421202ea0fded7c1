package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding for the panel shown while a web view renews its session: the university logo, the
 * reloading panel and the error panel.
 */
public abstract class ReloadSessionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogoUniversity;

  @NonNull
  public final RelativeLayout rlErrorReloading;

  @NonNull
  public final RelativeLayout rlReloadingPannel;

  @NonNull
  public final RelativeLayout rlSessionPannel;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected ReloadSessionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogoUniversity, RelativeLayout rlErrorReloading, RelativeLayout rlReloadingPannel,
      RelativeLayout rlSessionPannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogoUniversity = ivLogoUniversity;
    this.rlErrorReloading = rlErrorReloading;
    this.rlReloadingPannel = rlReloadingPannel;
    this.rlSessionPannel = rlSessionPannel;
  }

  /**
   * Inflates reload_session_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReloadSessionLayoutBinding>inflateInternal(inflater, R.layout.reload_session_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReloadSessionLayoutBinding>inflateInternal(inflater, R.layout.reload_session_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from reload_session_layout.
   */
  public static ReloadSessionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReloadSessionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReloadSessionLayoutBinding)bind(component, view, R.layout.reload_session_layout);
  }
}
