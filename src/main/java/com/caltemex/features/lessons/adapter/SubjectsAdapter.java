/*
 * Lists subjects in a RecyclerView with a single data-bound row layout that shows each subject's
 * name and group name. Only subjects with a non-empty URL show the next arrow and get a tap
 * handler that passes the subject to the listener. The others have their handler removed and
 * clicking turned off. The subject list is held by reference and may be null.
 */
package com.caltemex.features.lessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectBinding;
import com.caltemex.features.lessons.ISubjectClickListener;
import com.caltemex.network.responses.Subject;

import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class SubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Subject> subjects;
    private final ISubjectClickListener listener;

    public SubjectsAdapter(List<Subject> subjects, ISubjectClickListener listener) {
        this.subjects = subjects;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view type is ignored, because every row uses the same layout.
            ItemSubjectBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.item_subject, viewGroup, false);
            return new SubjectsAdapter.SubjectViewHolder(layoutBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final Subject subject = subjects.get(i);
        final SubjectViewHolder subjectViewHolder = (SubjectViewHolder) viewHolder;

        subjectViewHolder.getBinding().subjectTitle.setText(subject.name);
        // Null and empty group names both leave the code field blank.
        subjectViewHolder.getBinding().subjectCode.setText((subject.groupName == null || subject.groupName.isEmpty()) ? "" : subject.groupName);

        // only subjects with a URL are clickable and show the next arrow
        if(subject.subjectUrl != null && !subject.subjectUrl.isEmpty()){
            subjectViewHolder.getBinding().flSubjectNext.setVisibility(View.VISIBLE);
            subjectViewHolder.getBinding().subjectContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // The listener is not null-checked, so it must be set whenever any subject has
                    // a URL.
                    listener.onClickSubject(subject);
                }
            });
        } else {
            // Holders are recycled, so a row that was clickable for an earlier subject needs its
            // arrow hidden, its listener removed and clicking turned off here.
            subjectViewHolder.getBinding().flSubjectNext.setVisibility(View.GONE);
            subjectViewHolder.getBinding().subjectContainer.setOnClickListener(null);
            subjectViewHolder.getBinding().subjectContainer.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (subjects != null)
            return subjects.size();
        return 0;
    }

    static class SubjectViewHolder extends RecyclerView.ViewHolder {

        private final ItemSubjectBinding binding;

        SubjectViewHolder(@NonNull ItemSubjectBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public ItemSubjectBinding getBinding() {
            return binding;
        }
    }
}
