/*
 * Typed view holder for the fragment_message_creation layout. It exposes the creation header text
 * and the LinearLayout that holds the message fields. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout id, passing
 * DataBindingUtil.getDefaultComponent() when no component is given. The concrete subclass they
 * return supplies the two views.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynmessagediffusion.R;

public abstract class FragmentMessageCreationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyMessageFields;

  @NonNull
  public final TextView tvCreateMessage;

  /**
   * Both views are final and set only here, so callers may keep references to them for the life of
   * the binding.
   */
  protected FragmentMessageCreationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyMessageFields, TextView tvCreateMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyMessageFields = lyMessageFields;
    this.tvCreateMessage = tvCreateMessage;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageCreationBinding>inflateInternal(inflater, R.layout.fragment_message_creation, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageCreationBinding>inflateInternal(inflater, R.layout.fragment_message_creation, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_message_creation.
   */
  @NonNull
  public static FragmentMessageCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageCreationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageCreationBinding)bind(component, view, R.layout.fragment_message_creation);
  }
}
