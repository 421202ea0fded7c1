/*
 * Binds each TimetableDay.Schedule in a list to a row inflated from item_subject_timetable, and
 * the view holder keeps the binding so onBindViewHolder sets texts without looking views up.
 * Subject and hours always show; the classroom and group rows are hidden when their text is empty
 * or null.
 */
package com.caltemex.features.timetable.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectTimetableBinding;
import com.caltemex.global.models.TimetableDay;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.StringUtils;

/**
 * The classes of one timetable day: subject, hours, classroom and group.
 */
public class TimetableSubjectsAdapter extends RecyclerView.Adapter<TimetableSubjectsAdapter.SubjectViewHolder> {

    /**
     * Never null, because the constructor puts an empty list in place of null; the list passed in
     * is kept as it is, so later changes to it show only once the adapter is notified.
     */
    private final List<TimetableDay.Schedule> schedule;

    public TimetableSubjectsAdapter(List<TimetableDay.Schedule> schedule) {
        this.schedule = schedule != null ? schedule : new ArrayList<>();
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubjectTimetableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_subject_timetable, parent, false);
        return new SubjectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        TimetableDay.Schedule item = schedule.get(position);
        ItemSubjectTimetableBinding binding = holder.binding;
        binding.txtTimetableSubject.setText(item.subject);
        // A missing hour becomes an empty string: a start of "09:00" with no end shows "09:00 - ",
        // and with both missing the row shows " - ".
        binding.txtTimetableHours.setText(String.format("%s - %s",
                item.startHour != null ? item.startHour : "", item.endHour != null ? item.endHour : ""));
        // Visibility is set both ways on every bind because a recycled row still has the
        // visibility of the item it showed before.
        binding.txtTimetableClassroom.setVisibility(StringUtils.isEmptyOrNull(item.classroom) ? View.GONE : View.VISIBLE);
        binding.txtTimetableClassroom.setText(item.classroom);
        binding.txtTimetableGroup.setVisibility(StringUtils.isEmptyOrNull(item.group) ? View.GONE : View.VISIBLE);
        binding.txtTimetableGroup.setText(item.group);
    }

    @Override
    public int getItemCount() {
        return schedule.size();
    }

    /**
     * Holds the row's binding so each bind reaches its views directly.
     */
    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        private final ItemSubjectTimetableBinding binding;

        SubjectViewHolder(ItemSubjectTimetableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
