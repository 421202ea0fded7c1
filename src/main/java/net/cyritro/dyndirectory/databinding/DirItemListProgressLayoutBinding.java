package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_item_list_progress_layout, the contact list's loading row, shown while the next page loads.
 */
public abstract class DirItemListProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgLoader;

    protected DirItemListProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgLoader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLoader = imgLoader;
    }
}
