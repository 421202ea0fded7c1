package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_activity_directory_webview_content, the directory's web view screen: its toolbar and the container of the web view fragment.
 */
public abstract class DirActivityDirectoryWebviewContentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragWebViewcontainer;

    @NonNull
    public final Toolbar tbDirectoryWebview;

    protected DirActivityDirectoryWebviewContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragWebViewcontainer
        , Toolbar tbDirectoryWebview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragWebViewcontainer = fragWebViewcontainer;
        this.tbDirectoryWebview = tbDirectoryWebview;
    }
}
