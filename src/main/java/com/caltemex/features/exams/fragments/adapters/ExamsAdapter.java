/*
 * Shows a list of Exam objects in a RecyclerView, one data-bound card per exam. onCreateViewHolder
 * inflates the item layout and wraps it in ExamViewHolder. onBindViewHolder fills in title, date
 * and hour, and shows or hides the optional group, observations, exam type and classroom rows.
 * Each holder lets the user expand or collapse a details section. The adapter keeps the list it
 * was given as is, and getItemCount reports that list's size.
 */
package com.caltemex.features.exams.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ExamsItemLayoutBinding;
import com.caltemex.global.models.Exam;

import java.util.List;

import net.cyritro.libuniversiacore.StringUtils;

public class ExamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<Exam> exams;
    private Context context;

    public ExamsAdapter(Context exampleContext, List<Exam> exampleList,Exam... extras) {
        exams = exampleList;
        this.context = exampleContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final ExamsItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.exams_item_layout, parent, false);
        return new ExamViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ExamViewHolder.
        ExamViewHolder holder = (ExamViewHolder) viewHolder;
        Exam item = exams.get(position);
        ExamsItemLayoutBinding binding = holder.getBinding();
        binding.tvTitle.setText(item.getSubjectTit());
        binding.tvDate.setText(item.getDate());
        binding.tvHour.setText(item.getDateHour());
        // Every optional row sets its visibility in both branches because holders are reused: a
        // row left VISIBLE by a previous exam would otherwise show stale text. Group and
        // observations count as empty through StringUtils.isEmptyOrNull, while exam type and
        // classrooms use a null or zero-length check.
        if(!StringUtils.isEmptyOrNull(item.getGroup())) {
            binding.tvGroup.setText(item.getGroup());
            binding.lyGroups.setVisibility(View.VISIBLE);
        } else {
            binding.lyGroups.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyOrNull(item.getObservations())) {
            binding.tvObservations.setText(item.getObservations());
            binding.lyObservations.setVisibility(View.VISIBLE);
        } else {
            binding.lyObservations.setVisibility(View.GONE);
        }

        if(item.getExamType() != null && item.getExamType().length() > 0) {
            binding.tvExamType.setText(item.getExamType());
            binding.tvExamType.setVisibility(View.VISIBLE);
        } else {
            binding.tvExamType.setVisibility(View.GONE);
        }

        if(item.getClassRooms() != null && item.getClassRooms().length() > 0) {
            binding.tvClassRooms.setText(item.getClassRooms());
            binding.lyClassRooms.setVisibility(View.VISIBLE);
        } else {
            binding.lyClassRooms.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * Inner rather than static, so it can read the adapter's context for the show more and show
     * less strings.
     */
    class ExamViewHolder extends RecyclerView.ViewHolder {

        private ExamsItemLayoutBinding binding;

        public ExamViewHolder(ExamsItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Details start collapsed when the holder is created, and a click on rlShowMore flips
            // them.
            this.binding.lyDetails.setVisibility(View.GONE);
            this.binding.rlShowMore.setOnClickListener(view -> toggleDetails(view));
        }

        private void toggleDetails(View view) {
            // The arrow rotation serves as the state for the label: at 180 degrees the label goes
            // back to show more, otherwise it becomes show less. The details visibility is toggled
            // separately, based on its own current value.
            if(binding.ivArrow.getRotation()==180.0F) {
                binding.ivArrow.setRotation(0.0F);
                binding.tvMas.setText(context.getResources().getString(R.string.MY_EXAMS_SHOW_MORE));
            } else {
                binding.ivArrow.setRotation(180.0F);
                binding.tvMas.setText(context.getResources().getString(R.string.MY_EXAMS_SHOW_LESS));
            }
            if(binding.lyDetails.getVisibility() == View.GONE) {
                binding.lyDetails.setVisibility(View.VISIBLE);
            } else {
                binding.lyDetails.setVisibility(View.GONE);
            }
        }

        public ExamsItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
