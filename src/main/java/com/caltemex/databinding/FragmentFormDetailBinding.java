/*
 * Holds one typed reference per view of fragment_form_detail, each set once by the protected
 * constructor. A subclass resolves the views and passes them in. The inflate overloads build a new
 * view tree from R.layout.fragment_form_detail through ViewDataBinding.inflateInternal. The bind
 * overloads attach to a tree that is already inflated. Every overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, so
 * each path ends in one of those two.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the contact form: toolbar, description, name/email/message fields with their clear
 * buttons, the privacy check box and the send button.
 */
public abstract class FragmentFormDetailBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxForm;

  @NonNull
  public final TextView checkBoxTv;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgClearInputEdtEmail;

  @NonNull
  public final ImageView imgClearInputEdtMsg;

  @NonNull
  public final ImageView imgClearInputName;

  @NonNull
  public final RelativeLayout rlBtnSendForm;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtFormDetail;

  @NonNull
  public final TextInputEditText txtInputEdtEmail;

  @NonNull
  public final TextInputEditText txtInputEdtMsg;

  @NonNull
  public final TextInputEditText txtInputEdtName;

  @NonNull
  public final TextInputLayout txtInputEmail;

  @NonNull
  public final TextInputLayout txtInputMsg;

  @NonNull
  public final TextInputLayout txtInputName;

  @NonNull
  public final TextView txtSendForm;

  /**
   * The view arguments must arrive in exactly this order and already cast to their types.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   */
  protected FragmentFormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxForm, TextView checkBoxTv, ImageView imgCheck, ImageView
      imgClearInputEdtEmail, ImageView imgClearInputEdtMsg, ImageView imgClearInputName,
      RelativeLayout rlBtnSendForm, Toolbar tbToolbar, TextView txtFormDetail, TextInputEditText
      txtInputEdtEmail, TextInputEditText txtInputEdtMsg, TextInputEditText txtInputEdtName,
      TextInputLayout txtInputEmail, TextInputLayout txtInputMsg, TextInputLayout txtInputName,
      TextView txtSendForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxForm = checkBoxForm;
    this.checkBoxTv = checkBoxTv;
    this.imgCheck = imgCheck;
    this.imgClearInputEdtEmail = imgClearInputEdtEmail;
    this.imgClearInputEdtMsg = imgClearInputEdtMsg;
    this.imgClearInputName = imgClearInputName;
    this.rlBtnSendForm = rlBtnSendForm;
    this.tbToolbar = tbToolbar;
    this.txtFormDetail = txtFormDetail;
    this.txtInputEdtEmail = txtInputEdtEmail;
    this.txtInputEdtMsg = txtInputEdtMsg;
    this.txtInputEdtName = txtInputEdtName;
    this.txtInputEmail = txtInputEmail;
    this.txtInputMsg = txtInputMsg;
    this.txtInputName = txtInputName;
    this.txtSendForm = txtSendForm;
  }

  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_form_detail. With attachToRoot false, root only lends its layout
    // parameters and the new tree stays detached.
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false keep the tree unattached; the caller adds the root view to a parent
    // later.
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, null, false, component);
  }

  @NonNull
  public static FragmentFormDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_form_detail instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build. The cast holds only when view
    // is the root of fragment_form_detail.
    return (FragmentFormDetailBinding)bind(component, view, R.layout.fragment_form_detail);
  }
}
