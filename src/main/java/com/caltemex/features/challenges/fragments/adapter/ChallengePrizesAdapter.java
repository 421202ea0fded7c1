/*
 * Binds a list of prizes into cards, each with a title, a description, an image and a "show more"
 * button that hands the prize to the listener. The image comes from the prize's photo URL through
 * the Glide helper, with a not-found drawable as fallback. If there is no URL, a padded built-in
 * prize icon is shown instead. Holders are recycled and may still carry the icon's scale type and
 * padding, so each holder records the layout's own image settings when it is created and puts them
 * back before a photo loads. The context argument is not kept.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengePrizeItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.global.models.Prize;

import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengePrizesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The reference passed in is stored as is, so the rows read the caller's list directly.
     */
    private final List<Prize> prizes;
    private final IChallengePrizeClickListener prizeClickListener;

    public ChallengePrizesAdapter(Context context, IChallengePrizeClickListener prizeClickListener, List<Prize> prizes) {
        this.prizes = prizes;
        this.prizeClickListener = prizeClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChallengePrizeItemLayoutBinding binding = DataBindingUtil.inflate(  LayoutInflater.from(parent.getContext()),
                                                                            R.layout.challenge_prize_item_layout,
                                                                            parent,
                                                                            false);

        return new PrizeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The prize is read by adapter position, and the click listener below captures it.
        Prize prize = prizes.get(holder.getAdapterPosition());

        PrizeViewHolder viewHolder = (PrizeViewHolder) holder;
        viewHolder.getBinding().tvChallengeItemPrizeTitle.setText(prize.getTitle());
        viewHolder.getBinding().tvChallengeItemPrizeDesc.setText(prize.getDescription());

        // A null URL and an empty URL both take the icon branch.
        if (prize.getFotoUrl() != null && !prize.getFotoUrl().isEmpty()) {
            // Without this step, a holder last used for an icon row would keep FIT_CENTER and the
            // extra padding around the loaded photo.
            viewHolder.restoreImageDefaults();
            BitmapsUtils.GlideLoadImage(viewHolder.getBinding().imgChallengeItemPrize.getContext(), prize.getFotoUrl(), Integer.valueOf(R.drawable.not_found_drawable), viewHolder.getBinding().imgChallengeItemPrize, null, null, true, true, null);
        } else {
            // These settings are only applied in this branch; the photo branch puts back the
            // layout's own scale type and padding before loading.
            viewHolder.getBinding().imgChallengeItemPrize.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewHolder.getBinding().imgChallengeItemPrize.setImageResource(R.drawable.ic_prize);
            // setPadding takes raw pixels, so this is 16 px on each side whatever the screen
            // density.
            viewHolder.getBinding().imgChallengeItemPrize.setPadding(16,16,16,16);
        }

        viewHolder.getBinding().btnChallengePrizeShowMore.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                prizeClickListener.onPrizeClicked(prize);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null prizes list gives zero rows.
        if (prizes != null) {
            return prizes.size();
        }

        return 0;
    }

    class PrizeViewHolder extends RecyclerView.ViewHolder {
        private ChallengePrizeItemLayoutBinding binding;
        /**
         * These values are read in the constructor, before any bind has changed the image view, so
         * they are the inflated layout's own settings.
         */
        private final ImageView.ScaleType defaultScaleType;
        private final int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom;

        PrizeViewHolder(ChallengePrizeItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ImageView img = binding.imgChallengeItemPrize;
            defaultScaleType = img.getScaleType();
            defaultPaddingLeft = img.getPaddingLeft();
            defaultPaddingTop = img.getPaddingTop();
            defaultPaddingRight = img.getPaddingRight();
            defaultPaddingBottom = img.getPaddingBottom();
        }

        /**
         * Called only on the photo branch, to undo the icon branch's scale type and padding.
         */
        private void restoreImageDefaults() {
            ImageView img = binding.imgChallengeItemPrize;
            img.setScaleType(defaultScaleType);
            img.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
        }

        public ChallengePrizeItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
