/*
 * Feeds a RecyclerView with calendar events, using a null entry as a loading row at the end of a
 * paged list. getItemViewType maps events to type 0 and nulls to type 1, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only event rows with title, date range,
 * image and click handler. A paging caller appends a placeholder with addNullData, drops it with
 * removeNull, then adds the next page with addEventsData. Binding the last position notifies the
 * last-item listener.
 */
package com.caltemex.features.events.fragments.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.EventsListItemLayoutBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.global.models.CalendarEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class EventsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Notified from onBindViewHolder each time the final position is bound as an event row, so it
     * can fire again when that row is rebound.
     */
    public interface LastItemBindedListener{
        void onLastItemBinded(CalendarEvent event, int position);
    }

    /**
     * Backing list; a null entry marks the loading row and makes getItemViewType return 1 for that
     * position.
     */
    private List<CalendarEvent> events;
    /**
     * Events whose title equals this one's title, ignoring case, are dropped, but only when the
     * filtering constructor adds them.
     */
    private CalendarEvent excludedEvent;
    private EventClickListener clickListener;
    private LastItemBindedListener lastItemBindedListener;

    public EventsAllAdapter() {
        events = new ArrayList<>();
    }

    /**
     * Copies the given events into a new list, so later changes to the caller's list are not seen;
     * a null list leaves the adapter empty.
     */
    public EventsAllAdapter(List<CalendarEvent> events, CalendarEvent excludedEvent){
        this.excludedEvent = excludedEvent;
        this.events = new ArrayList<>();

        addFilteredEvents(events);
    }

    public void setItemClickListener(EventClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * With an excluded event set, each event's title is compared, so every event needs a non-null
     * title; an excluded event with a null title keeps all events, since equalsIgnoreCase(null) is
     * false.
     */
    private void addFilteredEvents(List<CalendarEvent> events){
        if(events != null){
            for(CalendarEvent event: events){
                if(excludedEvent != null){
                    if(!event.getTitle().equalsIgnoreCase(excludedEvent.getTitle())){
                        this.events.add(event);
                    }
                } else {
                    this.events.add(event);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 builds an event row and any other value builds the progress row, matching the 0
        // and 1 returned by getItemViewType.
        if (viewType == 0) {
            EventsListItemLayoutBinding eventBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.events_list_item_layout, parent, false);

            return new EventItemViewHolder(eventBinding);
        } else {
            ListProgressLayoutBinding progressBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout, parent, false);

            return new LoadingViewHolder(progressBinding);
        }
    }

    /**
     * True whenever the list has any entry, including a lone loading placeholder.
     */
    public boolean hasRestEvents(){
        return events.size() > 0;
    }

    public void addNullData(){
        events.add(null);
        notifyItemInserted(events.size() - 1);
    }

    public void removeNull(){
        // Removes the tail only when it is the placeholder, so calling this twice, or with no
        // placeholder, leaves real events in place.
        if(events.size() > 0
                && getItemViewType(events.size() - 1) == 1){
            events.remove(events.size() - 1);

            // After removal the size equals the removed index: with five entries and a null at 4,
            // the list shrinks to 4 and position 4 is reported.
            notifyItemRemoved(events.size());
        }
    }

    /**
     * Appends as given, without the title filter, and redraws every row; a placeholder still at
     * the end would end up before the new events, where removeNull no longer finds it, so
     * removeNull must run first.
     */
    public void addEventsData(List<CalendarEvent> newEvents){
        events.addAll(newEvents);
        notifyDataSetChanged();
    }

    public void resetEvents(){
        events = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows carry no data, so only event holders are bound.
        if(holder instanceof EventItemViewHolder){
            EventItemViewHolder eventItemViewHolder = (EventItemViewHolder) holder;
            CalendarEvent event = events.get(position);
            EventsListItemLayoutBinding binding = eventItemViewHolder.getBinding();

            Date startsAtDate = DateUtils.getServiceDateInMilis(event.getStartsAt());
            Date endsAtDate = DateUtils.getServiceDateInMilis(event.getEndsAt());
            String startsAtMonthNumber = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), startsAtDate);
            String endsAtMonthNumber = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), endsAtDate);

            binding.itemEventTitle.setText(event.getTitle());

            // Both dates are rendered with the same READABLE_FORMAT pattern; matching strings give
            // one date with start and end hours, otherwise both full dates are joined with "a".
            if(startsAtMonthNumber.equalsIgnoreCase(endsAtMonthNumber)){
                binding.itemDate.setText(String.format("%s | %s - %s",
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), startsAtDate),
                        DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), startsAtDate),
                        DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), endsAtDate)));
            } else {
                binding.itemDate.setText(String.format("%s  a  %s",
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), startsAtDate),
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), endsAtDate)));
            }

            BitmapsUtils.GlideLoadImage(binding.itemEventBg.getContext(), event.getImgWidget(),
                    R.drawable.not_found_drawable, binding.itemEventBg, null, null, true, true, null);

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks for this row's event.
            binding.itemEventContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if(clickListener != null){
                        clickListener.onEventClick(event);
                    }
                }
            });

            //Check if it is the last item
            int lastPosition = getItemCount() -1;
            // Fires only when the final position holds an event; a trailing placeholder takes that
            // position and suppresses the call.
            if(position == lastPosition && lastItemBindedListener != null){
                lastItemBindedListener.onLastItemBinded(event, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return events.get(position) != null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    public void clearData(){
        events = new ArrayList<>();

        notifyDataSetChanged();
    }

    class EventItemViewHolder extends RecyclerView.ViewHolder {
        private EventsListItemLayoutBinding binding;

        public EventItemViewHolder(EventsListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EventsListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
