/*
 * Wraps a data-binding row for the widget lists and turns its background light grey while the item
 * touch helper has it selected, clearing it afterwards.
 */
package com.caltemex.features.home.fragments.adapter;

import android.graphics.Color;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperViewHolder;

public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    /**
     * Kept as the general binding type; each adapter casts it to the binding class of the layout
     * it inflated.
     */
    private ViewDataBinding binding;

    public ItemViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Removes the grey selection highlight.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

}
