/*
 * Holds the two id'd views of a filiation row as final fields. The RecyclerView takes the
 * filiation's items and the TextView its description. The constructor sets each field once, from
 * views that a concrete binding has already found.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_item_directory_list_filiation, a filiation of a contact: its description and the list of its data.
 */
public abstract class DirItemDirectoryListFiliationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvFiliationItemList;

    @NonNull
    public final TextView tvFiliationDescription;

    /**
     * The view parameters come in the same order as the fields; _localFieldCount is passed
     * straight to ViewDataBinding, and the concrete binding here passes 0.
     */
    protected DirItemDirectoryListFiliationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvFiliationItemList
        , TextView tvFiliationDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFiliationItemList = rvFiliationItemList;
        this.tvFiliationDescription = tvFiliationDescription;
    }
}
