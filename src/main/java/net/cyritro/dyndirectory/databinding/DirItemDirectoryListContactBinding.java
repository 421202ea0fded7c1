/*
 * Holds final references to a contact row's container and its two text views, which the Impl sets
 * once through the constructor. The Impl passes 0 observed fields, followed by its slots 1 to 3 in
 * this parameter order.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_item_directory_list_contact, a row of the contact list: the contact's name and filiations in a tappable container.
 */
public abstract class DirItemDirectoryListContactBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout directoryContactContainer;

    @NonNull
    public final TextView tvContactFiliation;

    @NonNull
    public final TextView tvContactName;

    protected DirItemDirectoryListContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout directoryContactContainer
        , TextView tvContactFiliation
        , TextView tvContactName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directoryContactContainer = directoryContactContainer;
        this.tvContactFiliation = tvContactFiliation;
        this.tvContactName = tvContactName;
    }
}
