/*
 * A paged list of challenges that can end in a loading row. A null entry in the list stands for
 * the progress row: getItemViewType returns 1 for null and 0 otherwise, and onCreateViewHolder
 * inflates the matching layout. The caller adds the placeholder with addNullData while a page
 * loads, removes it with removeNull, and then appends the results with addChallenges. A challenge
 * row shows its title and background image, shows a "participated" badge when isPocket is set, and
 * reports taps to the listener.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengesListItemLayoutBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.global.models.Challenge;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Challenge> challenges;
    private IChallengesClickListener clickListener;


    public ChallengesListAdapter(Context context, IChallengesClickListener clickListener) {
        // The list starts empty and belongs to the adapter. Only addNullData, removeNull and
        // addChallenges change it, and each one notifies the matching range.
        this.challenges = new ArrayList<>();
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * The appended null becomes the progress row at the end of the list.
     */
    public void addNullData() {
        challenges.add(null);
        notifyItemInserted(challenges.size() - 1);
    }

    public void removeNull() {
        // Removes only when the last entry is the null placeholder. Calling it twice, on an empty
        // list, or when the list ends with a real challenge does nothing.
        if (challenges.size() > 0 && getItemViewType(challenges.size() - 1) == 1){
            challenges.remove(challenges.size() - 1);
            // After the removal, size equals the removed index. Example: with 5 items and the null
            // at index 4, size becomes 4 and notifyItemRemoved(4) is sent.
            notifyItemRemoved(challenges.size());
        }
    }

    public void addChallenges(List<Challenge> challengesList) {
        // The size before addAll is where the inserted range starts. Example: 10 existing plus 5
        // new notifies positions 10 to 14. Call removeNull first, or the progress row ends up
        // between the old and new items.
        int size = challenges.size();

        challenges.addAll(challengesList);
        notifyItemRangeInserted(size, challengesList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a challenge row, and any other type gets the progress layout.
        if (viewType == 0) {
            ChallengesListItemLayoutBinding binding = DataBindingUtil.inflate(  LayoutInflater.from(parent.getContext()),
                    R.layout.challenges_list_item_layout,
                    parent,
                    false);

            return new ChallengeViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout,
                    parent,
                    false);
            return new LoadingViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind and are skipped.
        if (holder instanceof ChallengeViewHolder) {
            Challenge challenge = challenges.get(holder.getAdapterPosition());

            ChallengeViewHolder viewHolder = (ChallengeViewHolder) holder;

            ChallengesListItemLayoutBinding binding = viewHolder.getBinding();

            // The badge is set in both branches, so a recycled row never keeps a badge from an
            // earlier challenge.
            if (challenge.isPocket) {
                binding.participedIndicator.setBackground(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.bg_mark_challenge, null));
                binding.participedIndicator.setText(context.getResources().getString(R.string.CHALLENGE_PARTICIPATED));
                binding.participedIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.participedIndicator.setVisibility(View.GONE);
            }

            binding.itemChallengeTitle.setText(challenge.title);

            // The background loads from getChallengeTitImage, with the not-found drawable as
            // fallback.
            BitmapsUtils.GlideLoadImage(binding.itemChallengeBg.getContext(), challenge.getChallengeTitImage(), Integer.valueOf(R.drawable.not_found_drawable), binding.itemChallengeBg, null, null, true, true, null);

            binding.itemChallengeContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    clickListener.onClickChallenge(challenge);
                }
            });
        }
    }

    class ChallengeViewHolder extends RecyclerView.ViewHolder {
        private ChallengesListItemLayoutBinding binding;

        ChallengeViewHolder(ChallengesListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ChallengesListItemLayoutBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        // The constructor is the only place that assigns the list, so it is never null here and
        // this returns its size.
        if (challenges != null) {
            return challenges.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder (type 1). Every other entry is a challenge (type
        // 0).
        return challenges.get(position) != null ? 0 : 1;
    }

    /**
     * Setting saturation to 0 turns the given ImageView grayscale. It leaves the list rows
     * unchanged.
     */
    public void setFinished(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        image.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
