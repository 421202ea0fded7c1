/*
 * Declares the views of one filiation datum row (an icon, its text, two layouts and a separator)
 * and the boxed darkMode variable. Static factories inflate or bind the
 * dir_item_directory_list_filiation_item layout. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. Those overloads
 * reach inflateInternal or the base bind with this layout's id. setDarkMode is abstract here, and
 * getDarkMode returns whatever mDarkMode holds.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

/**
 * Binding for dir_item_directory_list_filiation_item, one datum of a filiation (phone, mail, unit,
 * ...): its icon and text, and the darkMode variable that picks the row's background and text
 * colours.
 */
public abstract class DirItemDirectoryListFiliationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFiliationItem;

    @NonNull
    public final LinearLayout llFiliationItem;

    @NonNull
    public final RelativeLayout rlFiliationItem;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvFiliationItem;

    /**
     * A Boolean, not a boolean, so null stays a separate state from false; getDarkMode can
     * therefore return null before any value is set.
     */
    @Bindable
    protected Boolean mDarkMode;

    /**
     * Views arrive in the order of the fields, and each is stored once, so every view field is
     * final and set before any factory returns.
     */
    protected DirItemDirectoryListFiliationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFiliationItem
        , LinearLayout llFiliationItem
        , RelativeLayout rlFiliationItem
        , View separator
        , TextView tvFiliationItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFiliationItem = ivFiliationItem;
        this.llFiliationItem = llFiliationItem;
        this.rlFiliationItem = rlFiliationItem;
        this.separator = separator;
        this.tvFiliationItem = tvFiliationItem;
    }

    /**
     * Abstract: the concrete binding decides how a new value reaches mDarkMode and when the row is
     * redrawn.
     */
    public abstract void setDarkMode(@Nullable Boolean darkMode);

    @Nullable
    public Boolean getDarkMode() {
        return mDarkMode;
    }

    @NonNull
    public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the row is not added to root, and root only supplies layout
        // parameters; a RecyclerView adapter usually inflates rows this way.
        return ViewDataBinding.<DirItemDirectoryListFiliationItemBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, so the row gets no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<DirItemDirectoryListFiliationItemBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation_item, null, false, bindingComponent);
    }

    public static DirItemDirectoryListFiliationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DirItemDirectoryListFiliationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be inflated from this layout; the base bind is given this layout's
        // id, and its result is cast to this type.
        return (DirItemDirectoryListFiliationItemBinding)bind(bindingComponent, view, R.layout.dir_item_directory_list_filiation_item);
    }
}
