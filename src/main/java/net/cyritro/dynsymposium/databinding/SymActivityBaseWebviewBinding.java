/*
 * Data-binding class for the sym_activity_base_webview layout, holding typed references to its
 * toolbar and web view. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id. The overloads that take no
 * component pass DataBindingUtil's default component. SymActivityBaseWebviewBindingImpl supplies
 * the concrete instance and fills both fields from the inflated views.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymActivityBaseWebviewBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final WebView webView;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the Impl subclass
     * passes 0.
     */
    protected SymActivityBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar tbToolbar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbToolbar = tbToolbar;
        this.webView = webView;
    }

    @NonNull
    public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null. attachToRoot decides whether the inflated view is added to root or
        // only uses it for layout parameters.
        return ViewDataBinding.<SymActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.sym_activity_base_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<SymActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.sym_activity_base_webview, null, false, bindingComponent);
    }

    public static SymActivityBaseWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivityBaseWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from sym_activity_base_webview.
        return (SymActivityBaseWebviewBinding)bind(bindingComponent, view, R.layout.sym_activity_base_webview);
    }
}
