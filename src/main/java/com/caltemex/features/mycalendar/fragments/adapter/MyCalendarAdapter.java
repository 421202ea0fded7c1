/*
 * Backs a RecyclerView list of calendar events that can be narrowed by type. The constructor keeps
 * the given list as the displayed list and builds a separate master list from its events. filterBy
 * refills the displayed list from that master list and redraws. Each row shows start and end
 * times, title, type label with a tinted separator and, for device-calendar events, an icon, and
 * passes clicks to the listener set through setItemClickListener.
 */
package com.caltemex.features.mycalendar.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemMycalendarEventBinding;
import com.caltemex.global.models.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Adapter that controls the events list
 *
 */
public class MyCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<CalendarEvent> events = new ArrayList<>();
    /**
     * filterBy always reads from this list, so clearing the displayed list never loses events.
     */
    private final List<CalendarEvent> allEvents;
    private ListEventOnClick itemClickListener;

    public interface ListEventOnClick {
        void onItemClick(CalendarEvent model);
    }

    public MyCalendarAdapter(List<CalendarEvent> events , Context ctx) {
        context = ctx;
        this.events.clear();
        // The displayed list is the caller's own list object, so filterBy clearing and refilling
        // it also changes it for the caller. The clear above only empties the initial list.
        this.events = events;
        allEvents = new ArrayList<>();
        if (this.events != null) {
            for (CalendarEvent e : this.events) {
                // Each master entry is built with the CalendarEvent constructor that takes another
                // event, instead of reusing the caller's reference.
                allEvents.add(new CalendarEvent(e));
            }
        }
    }


    /**
     * Filters the events depending on the selected filters.
     *
     * @param  types all filter
     * @return events number filtered
     */
    public int filterBy(String... types) {

        // A null list from the constructor leaves nothing to filter, and getItemCount then reports
        // 0 as well.
        if (events == null) {
            return 0;
        }

        int filteredEvents;

        events.clear();
        List<CalendarEvent> filter = new ArrayList<>();

        // No types, or an empty first type, restores every event. For example, filterBy() and
        // filterBy("") both show all events.
        if (types == null || types.length == 0 || types[0].isEmpty()) {
            events.addAll(allEvents);
            filteredEvents = allEvents.size();
        } else {

            for (CalendarEvent e: allEvents) {
                for (String t : types) {
                    // Names match case-insensitively. The contains check stops an event being
                    // added twice when two given types match it, as in filterBy("Exam", "exam").
                    if (e.getType() != null && e.getType().getName() != null && e.getType().getName().equalsIgnoreCase(t) && !filter.contains(e)) {
                        filter.add(e);
                    }
                }
            }

            events.addAll(filter);
            filteredEvents = filter.size();
        }

        notifyDataSetChanged();
        return filteredEvents;
    }

    public void setItemClickListener(ListEventOnClick listener){
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMycalendarEventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mycalendar_event, parent, false);
        return new EventViewHolder(binding);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bound position selects the event.
        final CalendarEvent event = events.get(position);
        final ItemMycalendarEventBinding binding = ((EventViewHolder) holder).getBinding();


        // The listener is read at click time, so one set after binding still gets clicks. With
        // none set, clicks do nothing.
        binding.rlEventGlobal.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(event);
                }
            }
        });

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        // Timestamps shorter than 13 digits are in seconds
        int multiplierStarts = String.valueOf(event.getStartsAt()).length() < 13 ? 1000 : 1;
        int multiplierEnds = String.valueOf(event.getEndsAt()).length() < 13 ? 1000 : 1;

        // For example, a start of 1700000000 has 10 digits and becomes 1700000000000 ms, while a
        // 13-digit value is used unchanged.
        start.setTimeInMillis(event.getStartsAt() * multiplierStarts);
        end.setTimeInMillis(event.getEndsAt() * multiplierEnds);

        // All-day events show the whole day instead of their stored times.
        if (event.isIsAllDay()) {
            binding.tvFromHour.setText("00:00");
            binding.tvToHour.setText("23:59");
        } else {
            String startHour = String.format(Locale.getDefault(),"%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
            String endHour = String.format(Locale.getDefault(),"%02d:%02d", end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
            binding.tvFromHour.setText(startHour);
            binding.tvToHour.setText(endHour);
        }

        // The spoken description reads the hour labels after they are set above, so it matches the
        // displayed times, all-day text included.
        binding.rlEventGlobal.setContentDescription(
                context.getResources().getString(R.string.ACCESSIBILITY_CALENDAR_EVENT) +
                " , "+
                event.getTitle() +
                " , " +
                context.getString(R.string.ACCESSIBILITY_CALENDAR_EVENT_START) +
                ": " +
                binding.tvFromHour.getText() +
                " , " +
                context.getString(R.string.ACCESSIBILITY_CALENDAR_EVENT_END) +
                ": " +
                binding.tvToHour.getText());



        //Clear and asing event data
        if (event.getTitle() != null && !event.getTitle().isEmpty()) {
            binding.llTitleTextIcon.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(event.getTitle());
        } else {
            binding.llTitleTextIcon.setVisibility(View.GONE);
        }


        try {
            // The label and type colour appear only when the type has a colour and a non-empty
            // name. Otherwise the separator is tinted grey and the label hidden.
            if (event.getType() != null && event.getType().getColour() != null && event.getType().getName() != null && !event.getType().getName().isEmpty()) {
                binding.tvTypeEvent.setVisibility(View.VISIBLE);
                binding.tvTypeEvent.setText(event.getType().getName());

                // mutate gives this row its own drawable state, so tinting it does not tint the
                // shared resource used by other rows.
                Drawable separatorDrawable = AppCompatResources.getDrawable(context, R.drawable.event_separator).mutate();

                Drawable wrapDrawable = DrawableCompat.wrap(separatorDrawable);
                DrawableCompat.setTint(wrapDrawable, Color.parseColor(event.getType().getColour()));

                binding.vSeparator.setBackground(separatorDrawable);
            } else {
                Drawable separatorDrawable = AppCompatResources.getDrawable(context, R.drawable.event_separator).mutate();

                Drawable wrapDrawable = DrawableCompat.wrap(separatorDrawable);
                DrawableCompat.setTint(wrapDrawable, Color.parseColor("#888888"));

                binding.vSeparator.setBackground(separatorDrawable);
                binding.tvTypeEvent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Color.parseColor throws on an unreadable colour string. The label is then hidden,
            // and the separator keeps whatever background the reused row already had.
            binding.tvTypeEvent.setVisibility(View.GONE);
        }



        //Event form device calendar have a different way to show the event
        if ( event.getEventType() == CalendarEvent.EVENT_TYPE.GOOGLECAL_EVENT) {
            binding.ivCircle.setVisibility(View.VISIBLE);
            binding.ivCircle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_calendar));

            Drawable img = binding.ivCircle.getDrawable();
            int color = Global.isDarkModeEnabled(context) ? Color.WHITE : Color.BLUE;
            DrawableCompat.setTint(img, color);
        } else {
            binding.ivCircle.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }


    /**
     * Return the list position with respect to the selected day in the carousel.
     *
     * @param  dayOfMonth current day in month of calendar.
     *
     * @return adapter position of the selected day in the carousel.
     */
    public int scrollToSelectedDay(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();

        for (int pos = 0; pos < events.size(); pos++){
            // As in onBindViewHolder, timestamps shorter than 13 digits are in seconds.
            int multiplier = String.valueOf(events.get(pos).getStartsAt()).length() < 13 ? 1000 : 1;
            calendar.setTimeInMillis(events.get(pos).getStartsAt() * multiplier);
             if (dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)) {
                 return pos;
             }
        }
        return 0;
    }

    /**
     * Holds one row's binding so onBindViewHolder reaches its views directly.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        private final ItemMycalendarEventBinding binding;

        EventViewHolder(ItemMycalendarEventBinding binding1) {
            super(binding1.getRoot());
            binding = binding1;
        }

        public ItemMycalendarEventBinding getBinding() {
            return binding;
        }
    }
}
