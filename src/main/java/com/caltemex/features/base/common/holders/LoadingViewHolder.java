package com.caltemex.features.base.common.holders;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a paged list that only shows the progress indicator while the next page loads; adapters
 * tell it from the data rows with instanceof.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }
}
