package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_fragment_directory_webview, the directory's web view fragment: the web view and the loader shown while a page loads.
 */
public abstract class DirFragmentDirectoryWebviewBinding extends ViewDataBinding {
    @NonNull
    public final WebView dirWebView;

    @NonNull
    public final ImageView imgLoaderWebView;

    protected DirFragmentDirectoryWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView dirWebView
        , ImageView imgLoaderWebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dirWebView = dirWebView;
        this.imgLoaderWebView = imgLoaderWebView;
    }
}
