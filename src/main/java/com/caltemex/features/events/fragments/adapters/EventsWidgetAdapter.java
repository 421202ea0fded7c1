/*
 * Shows calendar events as widget cards in a RecyclerView with a single view type. On each bind it
 * sizes the card from the stored context and writes the title and a date range built from the
 * event's start and end. It then attaches the click listener and loads the image only when the
 * value is a web URL.
 */
package com.caltemex.features.events.fragments.adapters;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.EventsWidgetItemLayoutBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.global.models.CalendarEvent;

import java.util.Date;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class EventsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used on every bind to compute the card width and margins.
     */
    private Context context;
    /**
     * Holds the reference passed in rather than a copy; it must be non-null because getItemCount
     * reads its size directly.
     */
    private List<CalendarEvent> events;
    private EventClickListener clickListener;

    public EventsWidgetAdapter(Context context, List<CalendarEvent> events) {
        super();

        initData(context, events);
    }

    public void setEventClickListener(EventClickListener clickListener){
        this.clickListener = clickListener;
    }

    private void initData(Context context, List<CalendarEvent> eventsPlain){
        this.context = context;
        this.events = eventsPlain;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventsWidgetItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.events_widget_item_layout, parent, false);

        return new WidgetItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever builds
        // WidgetItemViewHolder.
        WidgetItemViewHolder newsItemViewHolder = (WidgetItemViewHolder) holder;
        EventsWidgetItemLayoutBinding binding = newsItemViewHolder.getBinding();
        CalendarEvent event = events.get(position);

        // Layout params are reapplied on each bind, so a recycled card gets its size again from
        // WidgetsUtils.
        binding.itemEventContent.setLayoutParams(WidgetsUtils.getInstance().
                getWidgetItemWidthAndMargins(context));

        Date startsAtDate = DateUtils.getServiceDateInMilis(event.getStartsAt());
        Date endsAtDate = DateUtils.getServiceDateInMilis(event.getEndsAt());
        String startsAtMonthNumber = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), startsAtDate);
        String endsAtMonthNumber = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), endsAtDate);

        binding.itemEventTitle.setText(event.getTitle());
        // Same comparison as the full events list, but with a "." after the date in the
        // single-date case and a single-spaced "a" otherwise.
        if(startsAtMonthNumber.equalsIgnoreCase(endsAtMonthNumber)){
            binding.itemEventDate.setText(String.format("%s. %s - %s",
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), startsAtDate),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), startsAtDate),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), endsAtDate)));
        } else {
            binding.itemEventDate.setText(String.format("%s a %s",
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), startsAtDate),
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), endsAtDate)));
        }

        binding.rlGlobalCardContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(clickListener != null){
                    clickListener.onEventClick(event);
                }
            }
        });

        // Only strings that match the web URL pattern go to Glide; anything else gets the fallback
        // drawable directly, which also replaces an image left on a recycled card.
        if (PatternUtils.match(Patterns.WEB_URL, event.getImgWidget())) {
            BitmapsUtils.GlideLoadImage(binding.itemEventBg.getContext(), event.getImgWidget(),
                    R.drawable.not_found_drawable, binding.itemEventBg,
                    null, null, true, true, null);
        } else {
            binding.itemEventBg.setImageResource(R.drawable.not_found_drawable);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class WidgetItemViewHolder extends RecyclerView.ViewHolder {
        private EventsWidgetItemLayoutBinding binding;

        public WidgetItemViewHolder(EventsWidgetItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EventsWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
