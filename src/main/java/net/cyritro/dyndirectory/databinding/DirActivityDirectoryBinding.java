/*
 * Holds final references to the search screen's views so the code that uses the screen reaches
 * them as fields. The fields are set once in the constructor and never change. The class is
 * abstract: the Impl subclass finds the views in the inflated tree and passes them up in the
 * constructor's parameter order.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dir_activity_directory, the directory's search screen: toolbar and search box, the help text, the contact list and the
 * not-found panel with its two states (no connection with retry, no results).
 */
public abstract class DirActivityDirectoryBinding extends ViewDataBinding {
    /**
     * Each field is the view whose id shares its name; the Impl takes it from the slot that id is
     * mapped to.
     */
    @NonNull
    public final LinearLayout clDirCollapsing;

    @NonNull
    public final ImageView ivNotConnection;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final LinearLayout lltapToRetry;

    @NonNull
    public final RelativeLayout rlNoConnection;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RelativeLayout rlNotFoundLayout;

    @NonNull
    public final RecyclerView rvContacts;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar tbDirectory;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvSubitleNoConnection;

    @NonNull
    public final TextView tvTitleNoConnection;

    @NonNull
    public final TextView tvTitleNoData;

    /**
     * _localFieldCount is the number of observed fields the base class tracks, and the Impl passes
     * 0. The view arguments must come in this order, since the Impl casts its slots 1 to 14 to
     * them one by one.
     */
    protected DirActivityDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clDirCollapsing
        , ImageView ivNotConnection
        , ImageView ivRetry
        , LinearLayout lltapToRetry
        , RelativeLayout rlNoConnection
        , RelativeLayout rlNoData
        , RelativeLayout rlNotFoundLayout
        , RecyclerView rvContacts
        , SearchView searchView
        , Toolbar tbDirectory
        , TextView tvHelp
        , TextView tvSubitleNoConnection
        , TextView tvTitleNoConnection
        , TextView tvTitleNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDirCollapsing = clDirCollapsing;
        this.ivNotConnection = ivNotConnection;
        this.ivRetry = ivRetry;
        this.lltapToRetry = lltapToRetry;
        this.rlNoConnection = rlNoConnection;
        this.rlNoData = rlNoData;
        this.rlNotFoundLayout = rlNotFoundLayout;
        this.rvContacts = rvContacts;
        this.searchView = searchView;
        this.tbDirectory = tbDirectory;
        this.tvHelp = tvHelp;
        this.tvSubitleNoConnection = tvSubitleNoConnection;
        this.tvTitleNoConnection = tvTitleNoConnection;
        this.tvTitleNoData = tvTitleNoData;
    }
}
