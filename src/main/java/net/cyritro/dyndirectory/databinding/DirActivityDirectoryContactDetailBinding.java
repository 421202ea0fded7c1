/*
 * Holds final references to the contact detail screen's views; the Impl subclass sets them once
 * through the constructor, and code that shows a contact reads them as fields.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_activity_directory_contact_detail, a contact's detail: toolbar, photo, name, the e-mail and phone lists (a header row each, which
 * the screen expands) and the list of filiations.
 */
public abstract class DirActivityDirectoryContactDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrowEmails;

    @NonNull
    public final ImageView ivArrowPhones;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llEmails;

    @NonNull
    public final LinearLayout llPhones;

    @NonNull
    public final RecyclerView rvFiliationList;

    @NonNull
    public final Toolbar tbDirContact;

    @NonNull
    public final TextView tvContactName;

    /**
     * The Impl passes 0 for _localFieldCount and casts its slots 1 to 8 to these parameters in
     * this order, so a new view must be added at the same position in both.
     */
    protected DirActivityDirectoryContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrowEmails
        , ImageView ivArrowPhones
        , ImageView ivPhoto
        , LinearLayout llEmails
        , LinearLayout llPhones
        , RecyclerView rvFiliationList
        , Toolbar tbDirContact
        , TextView tvContactName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowEmails = ivArrowEmails;
        this.ivArrowPhones = ivArrowPhones;
        this.ivPhoto = ivPhoto;
        this.llEmails = llEmails;
        this.llPhones = llPhones;
        this.rvFiliationList = rvFiliationList;
        this.tbDirContact = tbDirContact;
        this.tvContactName = tvContactName;
    }
}
