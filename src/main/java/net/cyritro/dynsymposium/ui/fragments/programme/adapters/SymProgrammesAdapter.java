/*
 * Binds a list of programme entries into RecyclerView rows that show a time range, a title, an
 * HTML-rendered description and an optional day header. Every row uses one layout. The day header
 * inside a row is shown only when that entry's formatted opening date differs from the entry
 * before it. All dates and times go through SymDateUtils with the device language and the time
 * zone id given at construction. A tap on a row's content is passed to the click listener with
 * that row's programme.
 */
package net.cyritro.dynsymposium.ui.fragments.programme.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymProgrammeListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.fragments.programme.interfaces.SymIProgrammeClickListener;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

/**
 * Lists programme entries and writes each calendar day as a header above the first item of that
 * day.
 */
public class SymProgrammesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final @Nullable SymIProgrammeClickListener clickListener;
    private final List<SymEventDetails.Programme> programmes;
    private final Activity activity;
    /**
     * Passed to every SymDateUtils call, so dates, times and the day grouping all follow this zone
     * rather than a zone chosen here.
     */
    private final String timeZoneId;

    /********************************
     * Public Methods
     ********************************/
    public SymProgrammesAdapter(Activity activity, List<SymEventDetails.Programme> programmes, String timeZoneId,
                                SymIProgrammeClickListener clickListener) {
        this.activity = activity;
        this.programmes = programmes;
        this.timeZoneId = timeZoneId;
        this.clickListener = clickListener;
    }

    /**
     * Only one view type exists, so viewType is ignored and every row is inflated from the same
     * layout without being attached to the parent, as RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymProgrammeListItemLayoutBinding programmeListItemLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.sym_programme_list_item_layout, parent, false
        );
        return new ProgrammeViewHolder(programmeListItemLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SymEventDetails.Programme programme = programmes.get(holder.getAdapterPosition());
        SymProgrammeListItemLayoutBinding programmeListItemLayoutBinding = ((ProgrammeViewHolder) holder).getBinding();
        // The opening and closing values are multiplied by 1000 to turn seconds into milliseconds.
        // The long literal keeps the product in long arithmetic, so 90 becomes 90000 and large
        // values do not wrap as they would in int arithmetic.
        long openingDateTimestamp = programme.openingDate * 1000L;
        long closingDateTimestamp = programme.closingDate * 1000L;
        String programmeDateString = SymDateUtils.getLocaleDateString(openingDateTimestamp,
                activity.getString(R.string.SYMP2_DATE_FORMAT),
                Locale.getDefault().getLanguage(),
                timeZoneId
        );
        String fromTimeStr = SymDateUtils.getLocaleDateString(openingDateTimestamp,
                "HH:mm",
                Locale.getDefault().getLanguage(),
                timeZoneId
        );
        String untilTimeStr;
        // The full calendar date is compared, so only a closing time on the same day is shown as
        // time only.
        if (SymDateUtils.getLocaleDateString(openingDateTimestamp, "yyyy-MM-dd", Locale.getDefault().getLanguage(),
                timeZoneId).equals(SymDateUtils.getLocaleDateString(closingDateTimestamp, "yyyy-MM-dd",
                Locale.getDefault().getLanguage(), timeZoneId))) {
            untilTimeStr = SymDateUtils.getLocaleDateString(closingDateTimestamp,
                    "HH:mm",
                    Locale.getDefault().getLanguage(),
                    timeZoneId
            );
        } else {
            // When the closing day differs from the opening day, the day of month and the
            // abbreviated month are added before the closing time.
            untilTimeStr = SymDateUtils.getLocaleDateString(closingDateTimestamp,
                    "dd MMM HH:mm",
                    Locale.getDefault().getLanguage(),
                    timeZoneId
            );
        }
        // The header is shown for the first row of a day and hidden otherwise, so a recycled view
        // never keeps a header from an earlier item.
        int adapterPosition = holder.getAdapterPosition();
        // Position 0 is checked first, so the previous entry is never read at index -1. Grouping
        // only looks at the direct neighbour, so the list must be ordered by opening date to get
        // one header per day.
        if (adapterPosition == 0 || !programmeDateString.equals(SymDateUtils.getLocaleDateString(
                programmes.get(adapterPosition - 1).openingDate * 1000L,
                activity.getString(R.string.SYMP2_DATE_FORMAT),
                Locale.getDefault().getLanguage(),
                timeZoneId))) {
            programmeListItemLayoutBinding.tvProgrammeDate.setText(programmeDateString);
            programmeListItemLayoutBinding.tvProgrammeDate.setVisibility(View.VISIBLE);
        } else {
            programmeListItemLayoutBinding.tvProgrammeDate.setVisibility(View.GONE);
        }
        // Joins both times with a dash, for example 09:00 - 10:30 for an entry that ends on the
        // same day.
        programmeListItemLayoutBinding.tvProgrammeTime.setText(String.format("%s - %s", fromTimeStr, untilTimeStr));
        programmeListItemLayoutBinding.tvProgrammeTitle.setText(programme.title);
        // The description goes through HtmlParser together with the title, so markup in it is
        // rendered as styled text instead of shown raw.
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("symposium", "", programme.title, programme.description);
        programmeListItemLayoutBinding.tvProgrammeDescription.setText(HtmlParser.setTextViewHTML(textViewParams, activity, true));
        programmeListItemLayoutBinding.flNavListNext.setBackgroundTintList(
                ColorStateList.valueOf(activity.getColor(com.caltemex.R.color.appCrueColorPrimary)));
        // The listener is set again on every bind and captures this entry, so a recycled row
        // reports the item it currently shows.
        programmeListItemLayoutBinding.itemProgrammeContent.setOnClickListener(v -> onProgrammeClicked(programme, v));
    }

    private void onProgrammeClicked(SymEventDetails.Programme programme, View v) {
        clickListener.onClickProgramme(programme);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return programmes != null ? programmes.size() : 0;
    }

    public boolean hasProgrammes() {
        return programmes != null && programmes.size() > 0;
    }

    /********************************
     * View Holder Classes
     ********************************/
    static class ProgrammeViewHolder extends RecyclerView.ViewHolder {

        private final SymProgrammeListItemLayoutBinding binding;

        ProgrammeViewHolder(SymProgrammeListItemLayoutBinding listItemLayoutBinding) {
            super(listItemLayoutBinding.getRoot());
            this.binding = listItemLayoutBinding;
        }

        public SymProgrammeListItemLayoutBinding getBinding() {
            return this.binding;
        }

    }
}
