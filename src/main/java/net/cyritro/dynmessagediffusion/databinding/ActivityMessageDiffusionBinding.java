/*
 * Typed view holder for the activity_message_diffusion layout. Its final fields expose the
 * toolbar, the step indicator, the pager, the not-found layout and the navigation text views.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. Those calls return a concrete subclass, such as ActivityMessageDiffusionBindingImpl, that
 * supplies the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shuhart.stepview.StepView;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.CustomViewPager;
import net.cyritro.dynmessagediffusion.utils.MsgDiffNotFoundRelativeLayout;

public abstract class ActivityMessageDiffusionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlDiffusionBtns;

  @NonNull
  public final MsgDiffNotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final StepView stvMessageSteps;

  @NonNull
  public final Toolbar toolbarMsgDiffusion;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final CustomViewPager vpMessageDifusion;

  /**
   * The fields are set only here and are never reassigned. The subclass looks the views up by id
   * in the inflated tree and passes them in.
   */
  protected ActivityMessageDiffusionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rlDiffusionBtns, MsgDiffNotFoundRelativeLayout rlNotFoundLayout,
      StepView stvMessageSteps, Toolbar toolbarMsgDiffusion, TextView tvNext, TextView tvPrevious,
      TextView tvProfile, CustomViewPager vpMessageDifusion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDiffusionBtns = rlDiffusionBtns;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.stvMessageSteps = stvMessageSteps;
    this.toolbarMsgDiffusion = toolbarMsgDiffusion;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvProfile = tvProfile;
    this.vpMessageDifusion = vpMessageDifusion;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When root is null, the root
   * element's layout params are not resolved against a parent.
   */
  @NonNull
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageDiffusionBinding>inflateInternal(inflater, R.layout.activity_message_diffusion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, for callers that add the root view themselves, for
   * example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageDiffusionBinding>inflateInternal(inflater, R.layout.activity_message_diffusion, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_message_diffusion, instead of inflating a
   * new one.
   */
  @NonNull
  public static ActivityMessageDiffusionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDiffusionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageDiffusionBinding)bind(component, view, R.layout.activity_message_diffusion);
  }
}
