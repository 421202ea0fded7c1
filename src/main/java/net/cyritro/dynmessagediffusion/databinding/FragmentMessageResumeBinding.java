/*
 * Typed view holder for the fragment_message_resume layout. It exposes the target summary texts,
 * the panel views with their arrow and separator, and the message title and body views. The
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this layout
 * id, using DataBindingUtil.getDefaultComponent() when no component is passed. The concrete
 * subclass they return fills the twelve fields from the inflated tree.
 */
package net.cyritro.dynmessagediffusion.databinding;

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

import net.cyritro.dynmessagediffusion.R;

public abstract class FragmentMessageResumeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout lyDescription;

  @NonNull
  public final RelativeLayout lyMessageTitle;

  @NonNull
  public final LinearLayout lyMorePanel;

  @NonNull
  public final RelativeLayout rlMoreContent;

  @NonNull
  public final RelativeLayout rlShowMessage;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSelectSubjectsTitle;

  @NonNull
  public final TextView tvSelectTargets;

  @NonNull
  public final TextView tvShowMessage;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Parameters come in alphabetical field order, ivArrow first and vSeparator last. The subclass
   * must pass its array slots in this same order.
   */
  protected FragmentMessageResumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, RelativeLayout lyDescription,
      RelativeLayout lyMessageTitle, LinearLayout lyMorePanel, RelativeLayout rlMoreContent,
      RelativeLayout rlShowMessage, TextView tvMessageBody, TextView tvMessageTitle,
      TextView tvSelectSubjectsTitle, TextView tvSelectTargets, TextView tvShowMessage,
      View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.lyDescription = lyDescription;
    this.lyMessageTitle = lyMessageTitle;
    this.lyMorePanel = lyMorePanel;
    this.rlMoreContent = rlMoreContent;
    this.rlShowMessage = rlShowMessage;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSelectSubjectsTitle = tvSelectSubjectsTitle;
    this.tvSelectTargets = tvSelectTargets;
    this.tvShowMessage = tvShowMessage;
    this.vSeparator = vSeparator;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; a null root leaves it unattached.
   */
  @NonNull
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageResumeBinding>inflateInternal(inflater, R.layout.fragment_message_resume, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageResumeBinding>inflateInternal(inflater, R.layout.fragment_message_resume, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_message_resume.
   */
  @NonNull
  public static FragmentMessageResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageResumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageResumeBinding)bind(component, view, R.layout.fragment_message_resume);
  }
}
