/*
 * Base RecyclerView adapter that owns view-holder creation for the notification lists. Subclasses
 * supply the data, getItemViewType, binding and count. This class turns each view-type constant
 * into an inflated data-binding layout. Loading rows get a LoadingViewHolder, and every other row
 * gets a BindingViewHolder that exposes its binding so subclasses can pick the row kind with
 * instanceof.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFooterListNotificationsBinding;
import com.caltemex.databinding.ItemNotificationsBinding;
import com.caltemex.databinding.ItemNotificationsCommercialBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;

/**
 * Base list adapter, from it all the other lists adapters are extended
 * The idea is provide the <code>onCreateViewHolder</code> method
 * only here
 */
public class NotificationsBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids shared with the subclasses. Each subclass's getItemViewType must return one of
     * these, and onCreateViewHolder maps each one to a layout.
     */
    protected static final int VIEW_TYPE_ITEM = 0;
    protected static final int VIEW_TYPE_ITEM_COMMERCIAL = 1;
    protected static final int VIEW_TYPE_LOADING = 2;
    protected static final int VIEW_FOOTER = 3;

    /**
     * Any view type not matched explicitly, including VIEW_TYPE_LOADING, falls through to the
     * progress layout. Inflation uses attachToRoot false because RecyclerView attaches the item
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_COMMERCIAL) {
            ItemNotificationsCommercialBinding itemNotificationsBinding =
                    DataBindingUtil
                            .inflate(LayoutInflater.from(parent.getContext()),
                                    R.layout.item_notifications_commercial,
                                    parent,
                                    false);
            return new BindingViewHolder(itemNotificationsBinding);
        } else if (viewType == VIEW_TYPE_ITEM) {
            final ItemNotificationsBinding itemNotificationsBinding =
                    DataBindingUtil
                            .inflate(LayoutInflater.from(parent.getContext()),
                                    R.layout.item_notifications,
                                    parent,
                                    false);
            return new BindingViewHolder(itemNotificationsBinding);
        }else if(viewType == VIEW_FOOTER){
            final ItemFooterListNotificationsBinding itemFooterListNotificationsBinding =
                    DataBindingUtil
                            .inflate(LayoutInflater.from(parent.getContext()),
                                    R.layout.item_footer_list_notifications,
                                    parent,
                                    false);
            return new BindingViewHolder(itemFooterListNotificationsBinding);
        } else {
            final ListProgressLayoutBinding listProgressLayoutBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(listProgressLayoutBinding);
        }
    }

    /**
     * Binds nothing and is replaced by each subclass.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Zero rows by default, so a bare instance shows an empty list until a subclass overrides
        // the count.
        return 0;
    }

    /**
     * holder class. Keeps the data binding of the
     * item view
     */
    static class BindingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding code can test the concrete binding class and reach its views without
         * looking them up again.
         */
        private final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            // The binding's root view becomes the holder's item view.
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
