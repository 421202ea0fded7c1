/*
 * Shows a challenge's answer options as a single-choice list and puts the labels "a)" to "n)" in
 * front of the first fourteen. Tapping a row stores its position in selectedPosition and rebinds
 * every row, so only that row shows the check image and the highlighted text colour. After that,
 * the listener gets the chosen option. The selection lives only in this adapter and starts at -1,
 * so no row is checked at first.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeAnswerItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IAnswerClickListener;
import com.caltemex.global.models.ChallengeOptions;

import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengeAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ChallengeOptions> options;
    private final IAnswerClickListener clickListener;
    /**
     * Labels are looked up by adapter position, so rows at position 14 or later get no prefix.
     */
    private final String[] optionLabels = new String[] {"a)", "b)", "c)", "d)", "e)", "f)", "g)", "h)", "i)", "j)", "k)", "l)", "m)", "n)"};
    private Context context;

    /**
     * -1 matches no adapter position, so every row draws as unselected until the first tap.
     */
    private int selectedPosition;

    public ChallengeAnswersAdapter(Context context, List<ChallengeOptions> options, IAnswerClickListener clickListener) {
        this.selectedPosition = -1;
        this.context = context;
        this.options = options;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChallengeAnswerItemLayoutBinding binding = DataBindingUtil.inflate(  LayoutInflater.from(parent.getContext()),
                R.layout.challenge_answer_item_layout,
                parent,
                false);

        return new AnswerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String name = options.get(holder.getAdapterPosition()).getName();
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;

        // Example: the row at position 2 named "Paris" reads "c) Paris", while the row at position
        // 14 shows only its name.
        if (holder.getAdapterPosition() < optionLabels.length) {
            answerViewHolder.getBinding().itemAnswerText.setText(String.format("%s %s", optionLabels[holder.getAdapterPosition()], name));
        } else {
            answerViewHolder.getBinding().itemAnswerText.setText(name);
        }

        // Both states depend on dark mode. A selected row is white in dark mode and the app's
        // primary colour otherwise, and an unselected row is dark gray or a fixed dark tone. The
        // check image is shown only on the selected row.
        if (selectedPosition == holder.getAdapterPosition()) {
            if (Global.isDarkModeEnabled(context)) {
                answerViewHolder.getBinding().itemAnswerText.setTextColor(Color.WHITE);
            }else {
                answerViewHolder.getBinding().itemAnswerText.setTextColor(context.getColor(R.color.appCrueColorPrimary));
            }
            answerViewHolder.getBinding().imgAnswerCheck.setVisibility(View.VISIBLE);
        } else {
            if (Global.isDarkModeEnabled(context)) {
                answerViewHolder.getBinding().itemAnswerText.setTextColor(Color.DKGRAY);
            } else {
                answerViewHolder.getBinding().itemAnswerText.setTextColor(Color.parseColor("#1B1D23"));
            }

            answerViewHolder.getBinding().imgAnswerCheck.setVisibility(View.GONE);
        }

        // pos keeps the position from this bind. The click makes it the selection and then calls
        // notifyDataSetChanged, so the row checked before is redrawn unchecked. Only then is the
        // option at that index passed to the listener.
        final int pos = position;
        answerViewHolder.getBinding().rlAnswer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                ChallengeAnswersAdapter.this.selectedPosition = pos;

                ChallengeAnswersAdapter.this.notifyDataSetChanged();

                ChallengeAnswersAdapter.this.clickListener.onClickAnswer(ChallengeAnswersAdapter.this.options.get(ChallengeAnswersAdapter.this.selectedPosition));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null options list gives zero rows instead of failing.
        if (options != null) {
            return options.size();
        }

        return 0;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {
        private ChallengeAnswerItemLayoutBinding binding;

        AnswerViewHolder(ChallengeAnswerItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ChallengeAnswerItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Setting saturation to 0 turns the given ImageView grayscale. It works on any ImageView
     * passed in and doesn't change the adapter's rows.
     */
    public void setFinished(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        image.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

}
