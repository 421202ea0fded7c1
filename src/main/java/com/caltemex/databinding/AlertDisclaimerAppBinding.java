/*
 * Typed holder for the twelve views of the disclaimer dialog, plus the static factories that
 * inflate alert_disclaimer_app or wrap an inflated copy of it. Each factory reaches
 * inflateInternal or bind with that layout id, and these build the concrete subclass. The
 * component-free overloads substitute DataBindingUtil.getDefaultComponent(). The fields are final
 * and set once in the protected constructor, so a caller holding the binding can reach the
 * buttons, texts and containers without further lookups.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of the disclaimer dialog: the titles, the scrolled texts, the accept/refuse buttons and
 * the close button.
 */
public abstract class AlertDisclaimerAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDiscAccept;

  @NonNull
  public final Button btnDiscNegate;

  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final TextView disclaimerContentBottom;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final TextView disclaimerTitleBottom;

  @NonNull
  public final TextView disclaimerTitleTop;

  @NonNull
  public final FrameLayout frameButtons;

  @NonNull
  public final FrameLayout frameClose;

  @NonNull
  public final RelativeLayout rlDisclaimerBottom;

  @NonNull
  public final ScrollView scrollLogDisc;

  /**
   * Arguments arrive in alphabetical order of field name, and the subclass supplies each one from
   * the bindings slot its id was given. A shifted position would fail at the subclass cast, or
   * bind the wrong view of the same type.
   */
  protected AlertDisclaimerAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnDiscAccept, Button btnDiscNegate, TextView disclaimerContent,
      TextView disclaimerContentBottom, TextView disclaimerTitle, TextView disclaimerTitleBottom,
      TextView disclaimerTitleTop, FrameLayout frameButtons, FrameLayout frameClose, RelativeLayout
      rlDisclaimerBottom, ScrollView scrollLogDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDiscAccept = btnDiscAccept;
    this.btnDiscNegate = btnDiscNegate;
    this.disclaimerContent = disclaimerContent;
    this.disclaimerContentBottom = disclaimerContentBottom;
    this.disclaimerTitle = disclaimerTitle;
    this.disclaimerTitleBottom = disclaimerTitleBottom;
    this.disclaimerTitleTop = disclaimerTitleTop;
    this.frameButtons = frameButtons;
    this.frameClose = frameClose;
    this.rlDisclaimerBottom = rlDisclaimerBottom;
    this.scrollLogDisc = scrollLogDisc;
  }

  @NonNull
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<AlertDisclaimerAppBinding>inflateInternal(inflater, R.layout.alert_disclaimer_app, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's XML layout parameters are dropped until the view is attached
    // somewhere.
    return ViewDataBinding.<AlertDisclaimerAppBinding>inflateInternal(inflater, R.layout.alert_disclaimer_app, null, false, component);
  }

  @NonNull
  public static AlertDisclaimerAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDisclaimerAppBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout's tree; the base method returns a general binding
    // that the cast narrows.
    return (AlertDisclaimerAppBinding)bind(component, view, R.layout.alert_disclaimer_app);
  }
}
