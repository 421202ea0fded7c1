package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

/**
 * Binding for the QR reader screen: its toolbar and the result panel with the success
 * animation, the scanned text and the send and retry buttons.
 */
public abstract class QreaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetryQR;

  @NonNull
  public final Button btnSendQR;

  @NonNull
  public final LottieAnimationView qrSucessAnimation;

  @NonNull
  public final RelativeLayout rlGlobalLayout;

  @NonNull
  public final Toolbar tbQrScanner;

  @NonNull
  public final TextView tvQResult;

  /**
   * The subclass passes the views in this order, sorted by field name.
   */
  protected QreaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetryQR, Button btnSendQR, LottieAnimationView qrSucessAnimation,
      RelativeLayout rlGlobalLayout, Toolbar tbQrScanner, TextView tvQResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetryQR = btnRetryQR;
    this.btnSendQR = btnSendQR;
    this.qrSucessAnimation = qrSucessAnimation;
    this.rlGlobalLayout = rlGlobalLayout;
    this.tbQrScanner = tbQrScanner;
    this.tvQResult = tvQResult;
  }

  /**
   * Inflates qreader_layout through the default binding component. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QreaderLayoutBinding>inflateInternal(inflater, R.layout.qreader_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QreaderLayoutBinding>inflateInternal(inflater, R.layout.qreader_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from qreader_layout.
   */
  public static QreaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QreaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QreaderLayoutBinding)bind(component, view, R.layout.qreader_layout);
  }
}
