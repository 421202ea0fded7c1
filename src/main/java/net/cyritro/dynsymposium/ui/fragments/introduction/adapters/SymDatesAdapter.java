/*
 * Binds each EventDate to a row with a title and an opening-to-closing range. Both instants are
 * formatted through SymDateUtils in the device's language and in the zone given to the
 * constructor. A null list counts as empty in both hasDates and getItemCount, so a caller can use
 * hasDates to choose between this list and a no-data view.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

/**
 * The days or periods an event runs: each one's title and its range, in the event's zone.
 */
public class SymDatesAdapter extends RecyclerView.Adapter<SymDatesAdapter.DateViewHolder> {

    private final List<SymEventDetails.EventDate> dates;
    /**
     * Zone id handed to SymDateUtils; when it is null, times are formatted in the device's zone.
     */
    private final String timezone;

    public SymDatesAdapter(List<SymEventDetails.EventDate> dates, String timezone) {
        this.dates = dates;
        this.timezone = timezone;
    }

    public boolean hasDates() {
        return dates != null && !dates.isEmpty();
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sym_date_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        SymEventDetails.EventDate date = dates.get(position);
        // The language is read on every bind, so a language change shows on rows bound after it.
        String language = Locale.getDefault().getLanguage();
        holder.title.setText(date.title);
        // The server's seconds become milliseconds through the long 1000L, which keeps the product
        // in long arithmetic. For example, 1700000000 s becomes 1700000000000 ms, which is far
        // beyond the int range.
        holder.range.setText(String.format("%s - %s",
                SymDateUtils.getLocaleDateString(date.openingDate * 1000L, "dd MMM yyyy, HH:mm", language, timezone),
                SymDateUtils.getLocaleDateString(date.closingDate * 1000L, "dd MMM yyyy, HH:mm", language, timezone)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return dates != null ? dates.size() : 0;
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView range;

        DateViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.itemDateTitle);
            range = view.findViewById(R.id.itemDateRange);
        }
    }
}
