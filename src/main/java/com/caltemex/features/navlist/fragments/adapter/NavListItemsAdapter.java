/*
 * Binds a list of Navegable entries to RecyclerView rows built from the full-text item layout,
 * showing a title, an optional description and a next marker. A row is clickable only when its
 * entry has a child list or a non-empty url, and a click hands the entry to the listener passed
 * in. The adapter keeps the caller's list reference as given.
 */
package com.caltemex.features.navlist.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.features.navlist.fragments.INavListClickListener;
import com.caltemex.global.models.Navegable;

import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class NavListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final INavListClickListener clickListener;
    private final List<Navegable> navegables;

    public NavListItemsAdapter(List<Navegable> navegables, INavListClickListener navListClickListener) {
        this.clickListener = navListClickListener;
        this.navegables = navegables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFullTextBinding itemFullTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_full_text, parent, false);
        return new NavListViewHolder(itemFullTextBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is looked up by the holder's current adapter position rather than by the
        // position argument.
        final Navegable navegable = navegables.get(holder.getAdapterPosition());
        final ItemFullTextBinding binding = ((NavListViewHolder) holder).getBinding();
        binding.itemTitle.setText(navegable.name);
        // Recycled rows must reset visibility, so a null or empty description hides the row
        // instead of leaving the previous entry's text.
        if(navegable.description != null && !navegable.description.isEmpty()) {
            binding.itemInfoDesc.setVisibility(View.VISIBLE);
            binding.itemInfoDesc.setText(navegable.description);
        } else {
            binding.itemInfoDesc.setVisibility(View.GONE);
        }
        binding.testView.setContentDescription((navegable.url != null) ? navegable.url : "");
        binding.itemFullTextIcon.setVisibility(View.GONE);
        // Any child list, even an empty one, or a non-empty url makes the row clickable. Otherwise
        // the listener is cleared so a recycled row does not keep an earlier entry's click.
        if(navegable.mNavegables == null && (navegable.url == null || navegable.url.isEmpty())) {
            binding.flFullTextNext.setVisibility(View.GONE);
            binding.itemView.setOnClickListener(null);
        } else {
            binding.flFullTextNext.setVisibility(View.VISIBLE);
            binding.itemView.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    clickListener.onClickNavList(navegable);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return navegables != null ? navegables.size() : 0;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the item views without any lookups.
     */
    static class NavListViewHolder extends RecyclerView.ViewHolder {

        private final ItemFullTextBinding binding;

        NavListViewHolder(ItemFullTextBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            binding = itemViewBinding;
        }

        public ItemFullTextBinding getBinding() {
            return binding;
        }

    }
}
