/*
 * Shows a timetable as a list of days, each card holding a title and a nested list of that day's
 * subjects. Every row reads its entry from the response's timetables list and turns the day string
 * into a localized title. It then builds a fresh inner adapter and layout manager for the
 * subjects. scrollToSelectedDay only maps a day string to a row index; the caller does the
 * scrolling.
 */
package com.caltemex.features.timetable.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemTimetableDayBinding;
import com.caltemex.features.timetable.fragments.TimetableSubjectsAdapter;
import com.caltemex.global.models.TimetableDay;
import com.caltemex.network.responses.TimetableResponse;

import java.util.Calendar;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.LocaleHelper;

public class TimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    private final TimetableResponse timetableResponse;

    public TimetableAdapter(TimetableResponse timetableResponse, Context context) {
        this.context = context;
        this.timetableResponse = timetableResponse;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemTimetableDayBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_timetable_day,
                parent,
                false);
        return new DayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Uses the holder's adapter position rather than the index argument to pick the day.
        final TimetableDay timetableDay = timetableResponse.timetables.get(viewHolder.getAdapterPosition());

        final ItemTimetableDayBinding binding = ((DayViewHolder) viewHolder).getBinding();
        binding.txtDayTitle.setText(formatDayTitle(timetableDay.day));

        // A new inner adapter and layout manager are set on every bind, so a recycled card never
        // keeps the previous day's subjects.
        binding.rvDaysTimetable.setAdapter(new TimetableSubjectsAdapter(timetableDay.schedule));
        binding.rvDaysTimetable.setHasFixedSize(false);
        binding.rvDaysTimetable.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (timetableResponse.timetables != null ? timetableResponse.timetables.size() : 0);
    }

    /**
     * Characters 0-3 are read as the year, 4-5 as the month and 6-7 as the day. The day loses
     * leading zeros, so "07" becomes "7", while "00" keeps one zero because of the lookahead.
     * DateUtils turns the month number into a name. For every language except Catalan, a connector
     * string from resources plus a space goes between day and month.
     */
    private String formatDayTitle(String date) {
        String day = date.substring(6, 8).replaceFirst("^0+(?!$)", "");
        String monthAndDay = date.substring(4);
        String month = DateUtils.getMonthForInt(Integer.parseInt(monthAndDay.substring(0, 2)), context);
        String de_el = "";
        if (!LocaleHelper.getInstance(context).getLanguage().equals("ca")) {
            de_el = context.getResources().getString(R.string.LABEL_UNION_TIMETABLE_DAY) + " ";
        }
        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        int currentDayInt = Integer.parseInt(day);

        // Day, month and year are all compared, so only today's date is labelled as today.
        if (currentDay == currentDayInt
                && now.get(Calendar.MONTH) + 1 == Integer.parseInt(monthAndDay.substring(0, 2))
                && now.get(Calendar.YEAR) == Integer.parseInt(date.substring(0, 4))) {
            return context.getResources().getString(R.string.LABEL_CURRENT_TIMETABLE_DAY) + ", " + day + " " + de_el + month;
        } else {
            // de_el already ends with a space when it is not empty.
            return day + " " + de_el + month;
        }
    }

    /**
     * Returns the index of the first day equal to dayToScroll, or -1 when none matches. With
     * mustGoToFirst set, a miss gives 0 instead: for example, three days with no match return -1,
     * or 0 if the flag is true. A null list behaves like no match.
     */
    public int scrollToSelectedDay(boolean mustGoToFirst, String dayToScroll) {
        int dayPosition = -1;

        for (int i = 0; timetableResponse.timetables != null && i < timetableResponse.timetables.size(); i++) {
            if (timetableResponse.timetables.get(i).day.equals(dayToScroll)) {
                dayPosition = i;
                break;
            }
        }
        if (mustGoToFirst && dayPosition == -1) {
            dayPosition = 0;
        }

        return dayPosition;
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {

        private final ItemTimetableDayBinding binding;

        DayViewHolder(ItemTimetableDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemTimetableDayBinding getBinding() {
            return binding;
        }
    }
}
