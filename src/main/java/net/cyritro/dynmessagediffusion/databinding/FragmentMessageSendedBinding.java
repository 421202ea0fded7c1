/*
 * Typed view holder for the fragment_message_sended layout, exposing its two summary text views as
 * final fields. Its inflate overloads all reach ViewDataBinding.inflateInternal with this layout
 * id, and its bind overloads reach ViewDataBinding.bind with the same id, so a caller either
 * inflates a new hierarchy or wraps an existing one and gets both views as typed fields.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynmessagediffusion.R;

public abstract class FragmentMessageSendedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResumeMessage;

  @NonNull
  public final TextView tvResumeTargets;

  /**
   * Subclasses supply the two text views already found in the hierarchy; _localFieldCount is how
   * many observable fields the base class tracks.
   */
  protected FragmentMessageSendedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvResumeMessage, TextView tvResumeTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResumeMessage = tvResumeMessage;
    this.tvResumeTargets = tvResumeTargets;
  }

  @NonNull
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root; root is used for layout params even when
    // not attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSendedBinding>inflateInternal(inflater, R.layout.fragment_message_sended, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSendedBinding>inflateInternal(inflater, R.layout.fragment_message_sended, null, false, component);
  }

  public static FragmentMessageSendedBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSendedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view came from this layout id.
    return (FragmentMessageSendedBinding)bind(component, view, R.layout.fragment_message_sended);
  }
}
