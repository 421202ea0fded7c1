/*
 * Binds each attachment to one image view, loaded from its URL with the not-found drawable as
 * fallback. The list is fixed at construction, so the row count is its size and nothing here adds
 * or removes items.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeCarruselItemLayoutBinding;
import com.caltemex.global.models.Attachments;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;

/**
 * Horizontal carrousel of a challenge's attached images.
 */
public class ChallengeCarruselAdapter extends RecyclerView.Adapter<ChallengeCarruselAdapter.AttachmentViewHolder> {

    private final List<Attachments> attachments;

    public ChallengeCarruselAdapter(List<Attachments> attachments) {
        // A null list becomes an empty one, so getItemCount returns 0 and onBindViewHolder never
        // runs. A non-null list is held as given, not copied.
        this.attachments = attachments != null ? attachments : new ArrayList<>();
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChallengeCarruselItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.challenge_carrusel_item_layout, parent, false);
        return new AttachmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        // The image view's own context is used for loading. Position indexes the attachments list
        // directly, so it must be below getItemCount.
        BitmapsUtils.GlideLoadImage(holder.binding.imgChallengeCarruselItem.getContext(), attachments.get(position).getUrl(),
                Integer.valueOf(R.drawable.not_found_drawable), holder.binding.imgChallengeCarruselItem, null, null, true, true, null);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final ChallengeCarruselItemLayoutBinding binding;

        AttachmentViewHolder(ChallengeCarruselItemLayoutBinding binding) {
            // The binding is kept so that onBindViewHolder can reach the image view of a recycled
            // row.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
