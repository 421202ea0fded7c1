/*
 * Feeds a RecyclerView a fixed strip of seven days, from four days before today to two after, with
 * today at position 4. Day-of-month labels are computed once in the constructor, so they stay
 * fixed for the adapter's lifetime. Position 4 uses the today layout, showing the day number and a
 * short weekday in the app language, carrying an accessibility description and forwarding clicks
 * to the listener. The other positions show only the day number and are hidden from accessibility.
 */
package com.caltemex.features.home.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemHeaderCalendarDayBinding;
import com.caltemex.databinding.ItemHeaderCalendarTodayBinding;
import com.caltemex.utils.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class HomeCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the app language lookup and for building the spoken date of today's cell.
     */
    private Context context;
    /**
     * Seven day-of-month strings with no leading zero; index 0 is four days ago, index 4 today and
     * index 6 two days ahead.
     */
    private final String[] dayLabels;
    /**
     * Stays null until setClickListener is called, and only the today cell's click reads it.
     */
    private HomeCalendarClickListener clickListener;

    public HomeCalendarAdapter(Context context){
        this.dayLabels = buildDayLabels();
        this.context = context;
    }

    public void setClickListener(HomeCalendarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemHeaderCalendarTodayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_header_calendar_today, parent, false);
            binding.lyRoundedDayOfWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // dayLabels[4] holds only digits with no leading zero, so "7" parses to 7 for the
            // readable date.
            binding.lyRoundedDayOfWeek.setContentDescription(CalendarUtils.getCalendarReadableDateForDay(Integer.parseInt(dayLabels[4]), context));
            binding.getRoot().setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // The listener must have been set before today's cell is tapped.
                    clickListener.onHomeCalendarClicked();
                }
            });
            return new TodayViewHolder(binding);
        } else if (viewType == 1) {
            ItemHeaderCalendarDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_header_calendar_day, parent, false);
            return new DayViewHolder(binding);
        }
        // getItemViewType returns only 0 or 1, so this path is a fallback that builds a day cell.
        ItemHeaderCalendarDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_header_calendar_day, parent, false);
        return new DayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // len is how many characters of the short weekday name are shown: 2 by default, so "Tue"
        // becomes "Tu", and 1 when the app language is "es".
        int len = 2;
        switch (holder.getItemViewType()) {
            case 0:
                if (LocaleHelper.getInstance(context).getLanguage().equals("es")) {
                    len = 1;
                }
                ItemHeaderCalendarTodayBinding binding = ((TodayViewHolder) holder).getBinding();
                binding.lyRoundedDayOfWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                // Only position 4 gets view type 0, so this reads today's label.
                binding.itemCalendarToday.setText(dayLabels[position]);
                // The current date is used, so the weekday matches today's cell.
                Calendar calendar = Calendar.getInstance();
                // In a locale whose short weekday name starts with "mi", such as Spanish
                // miércoles, "X" is shown so it is not confused with another day. The test uses
                // the app language, as does the abbreviation below.
                if(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale(LocaleHelper.getInstance(context).getLanguage())).toLowerCase().startsWith("mi")){
                    binding.itemCalendarDayOfWeek.setText("X");
                }else{
                    binding.itemCalendarDayOfWeek.setText(StringUtils.capitalize(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale(LocaleHelper.getInstance(context).getLanguage())).subSequence(0, len).toString()));
                }
                break;
            case 1:
                ItemHeaderCalendarDayBinding binding2 = ((DayViewHolder) holder).getBinding();
                // Day cells are skipped by accessibility services; only today's cell carries a
                // spoken date.
                binding2.itemCalendarDay.setText(dayLabels[position]);
                binding2.itemCalendarDay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
        }
    }

    /**
     * Each entry adds an offset of -4 to +2 days to a fresh Calendar. DAY_OF_YEAR addition carries
     * into month and year, so on 2 March in a non-leap year the -4 entry is 26 February, labelled
     * "26". "dd" gives two digits and replaceFirst strips one leading zero, so "05" becomes "5"
     * while "10" is unchanged.
     */
    private String[] buildDayLabels() {
        String[] dayLabels = new String[7];
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());

        Calendar cm4 = Calendar.getInstance();
        cm4.add(Calendar.DAY_OF_YEAR, -4);
        dayLabels[0] = sdf.format(new Date(cm4.getTimeInMillis())).replaceFirst("^0", "");

        Calendar cm3 = Calendar.getInstance();
        cm3.add(Calendar.DAY_OF_YEAR, -3);
        dayLabels[1] = sdf.format(new Date(cm3.getTimeInMillis())).replaceFirst("^0", "");

        Calendar cm2 = Calendar.getInstance();
        cm2.add(Calendar.DAY_OF_YEAR, -2);
        dayLabels[2] = sdf.format(new Date(cm2.getTimeInMillis())).replaceFirst("^0", "");

        Calendar cm1 = Calendar.getInstance();
        cm1.add(Calendar.DAY_OF_YEAR, -1);
        dayLabels[3] = sdf.format(new Date(cm1.getTimeInMillis())).replaceFirst("^0", "");

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 0);
        dayLabels[4] = sdf.format(new Date(c.getTimeInMillis())).replaceFirst("^0", "");

        Calendar cp1 = Calendar.getInstance();
        cp1.add(Calendar.DAY_OF_YEAR, 1);
        dayLabels[5] = sdf.format(new Date(cp1.getTimeInMillis())).replaceFirst("^0", "");

        Calendar cp2 = Calendar.getInstance();
        cp2.add(Calendar.DAY_OF_YEAR, 2);
        dayLabels[6] = sdf.format(new Date(cp2.getTimeInMillis())).replaceFirst("^0", "");

        return dayLabels;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 is today, matching dayLabels[4]; every other position is a plain day.
        if (position == 4) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Fixed at seven to match the length of dayLabels.
        return 7;
    }

    /**
     * Keeps the binding so onBindViewHolder can set the day label on recycled rows.
     */
    static class DayViewHolder extends RecyclerView.ViewHolder {
        private final ItemHeaderCalendarDayBinding binding;

        DayViewHolder(ItemHeaderCalendarDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemHeaderCalendarDayBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the today binding for rebinding the label and weekday abbreviation.
     */
    static class TodayViewHolder extends RecyclerView.ViewHolder {
        private final ItemHeaderCalendarTodayBinding binding;

        TodayViewHolder(ItemHeaderCalendarTodayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemHeaderCalendarTodayBinding getBinding() {
            return binding;
        }
    }

    /**
     * Implemented by the host to react to a tap on today's cell.
     */
    public interface HomeCalendarClickListener {
        void onHomeCalendarClicked();
    }
}
