/*
 * Builds its row list once, in the constructor, from the response's challenges minus the current
 * one. Each bind sets the title, loads the background image and attaches a click that hands the
 * bound challenge to the listener. The list is never changed later, so the row count stays fixed.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeWidgetItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.ChallengesResponse;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Horizontal list of the challenges widget. When the widget is shown under a challenge's detail,
 * that challenge is left out, so only the other challenges are offered.
 */
public class ChallengesWidgetAdapter extends RecyclerView.Adapter<ChallengesWidgetAdapter.ChallengeWidgetViewHolder> {

    private final Context context;
    /**
     * Holds the filtered list owned by this adapter, not the response's list, so later changes to
     * the response do not show here.
     */
    private final List<Challenge> challenges = new ArrayList<>();
    private final IChallengesClickListener clickListener;

    public ChallengesWidgetAdapter(Context context, ChallengesResponse response, Challenge current,
                                   IChallengesClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // A null response or a null challenge list leaves the adapter empty.
        if (response != null && response.getChallenges() != null) {
            for (Challenge challenge : response.getChallenges()) {
                // Challenges are matched by id equality. For example, with current id 7 and ids 5,
                // 7, 9 in the response, the rows are 5 and 9. A null current, or one with a null
                // id, keeps every challenge.
                if (current == null || current.getId() == null || !current.getId().equals(challenge.getId())) {
                    challenges.add(challenge);
                }
            }
        }
    }

    @NonNull
    @Override
    public ChallengeWidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChallengeWidgetItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.challenge_widget_item_layout, parent, false);
        return new ChallengeWidgetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeWidgetViewHolder holder, int position) {
        // Final so the click listener below captures the challenge bound at this position.
        final Challenge challenge = challenges.get(position);
        ChallengeWidgetItemLayoutBinding binding = holder.binding;

        binding.itemChallengeTitle.setText(challenge.getTitle());
        BitmapsUtils.GlideLoadImage(context, challenge.getChallengeTitImage(), Integer.valueOf(R.drawable.not_found_drawable),
                binding.itemChallengeBg, null, null, true, true, null);
        // A new click listener is set on each bind, replacing the one from the row's previous use,
        // so a recycled row opens the challenge now shown.
        binding.itemChallengeContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener may be null. Clicks are then ignored.
                if (clickListener != null) {
                    clickListener.onClickChallenge(challenge);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    static class ChallengeWidgetViewHolder extends RecyclerView.ViewHolder {
        private final ChallengeWidgetItemLayoutBinding binding;

        ChallengeWidgetViewHolder(ChallengeWidgetItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
