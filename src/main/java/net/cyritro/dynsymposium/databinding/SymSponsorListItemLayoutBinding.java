/*
 * Exposes the two identified views of a sponsor row, an image and a name. Static factories inflate
 * R.layout.sym_sponsor_list_item_layout or bind to a view already inflated from it. Every path
 * ends in ViewDataBinding with that layout id, using DataBindingUtil's default component when none
 * is passed.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_sponsor_list_item_layout, one sponsor: logo and name.
 */
public abstract class SymSponsorListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSponsor;

    @NonNull
    public final TextView tvSponsorName;

    /**
     * The image comes first, then the name. Passing them in the other order would fail only at the
     * casts in the concrete subclass, because the two parameters have different types.
     */
    protected SymSponsorListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSponsor
        , TextView tvSponsorName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSponsor = ivSponsor;
        this.tvSponsorName = tvSponsorName;
    }

    @NonNull
    public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is false, root only provides
        // layout parameters for the row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymSponsorListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_sponsor_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Inflated with no parent, so no parent's layout parameters apply to the root.
        return ViewDataBinding.<SymSponsorListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_sponsor_list_item_layout, null, false, bindingComponent);
    }

    public static SymSponsorListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from the sponsor row layout.
     */
    @Deprecated
    public static SymSponsorListItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SymSponsorListItemLayoutBinding)bind(bindingComponent, view, R.layout.sym_sponsor_list_item_layout);
    }
}
