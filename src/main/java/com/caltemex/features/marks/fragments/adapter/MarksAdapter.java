/*
 * Renders a list of SubjectMarks in a RecyclerView, one item_marks_subject row per subject.
 * onBindViewHolder fills each row through four helpers, one per field: the name with its credits,
 * the note, the converted value and the qualification. Each helper sets text and visibility or
 * colour on both of its branches, because a recycled row keeps whatever the previous subject left
 * in it. The holder remembers the note view's layout colours so that rows without a numeric note
 * can return to them.
 */
package com.caltemex.features.marks.fragments.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemMarksSubjectBinding;
import com.caltemex.network.responses.SubjectMarks;
import com.caltemex.utils.logs.AppLog;

import java.util.List;

import net.cyritro.libuniversiacore.StringUtils;

public class MarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Unit label appended after the credit count in the subject name line.
     */
    public static final String ECTS = "ECTS";
    private final List<SubjectMarks> marks;
    private final Context context;

    public MarksAdapter(Context context, List<SubjectMarks> marks) {
        this.context = context;
        this.marks = marks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMarksSubjectBinding itemMarksSubjectBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_marks_subject, parent, false);
        return new BindingViewHolder(itemMarksSubjectBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the subject at the holder's current adapter position rather than the position
        // argument.
        SubjectMarks subjectMarks = marks.get(holder.getAdapterPosition());
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        bindName(bindingHolder, subjectMarks);
        bindNote(bindingHolder, subjectMarks);
        bindConversion(bindingHolder, subjectMarks);
        bindQualification(bindingHolder, subjectMarks);
    }

    private void bindNote(BindingViewHolder bindingHolder, SubjectMarks subjectMarks) {
        if (!StringUtils.isEmptyOrNull(subjectMarks.note)) {
            // Parsing uses a dot as the decimal separator while the view shows the note as
            // received; for example "6,5" is parsed as 6.5 but displayed as "6,5".
            String note = subjectMarks.note.contains(",") ? subjectMarks.note.replace(",", ".") : subjectMarks.note;
            try {
                bindingHolder.getBinding().markNote.setText(subjectMarks.note);
                // The threshold is 5, inclusive: "5" and "6,5" turn green, while "4,9" turns red.
                if (Float.parseFloat(note) >= 5) {
                    bindingHolder.getBinding().markNote.setTextColor(Color.parseColor("#0B830B"));
                } else if (Float.parseFloat(note) < 5) {
                    bindingHolder.getBinding().markNote.setTextColor(Color.parseColor("#BC1010"));
                }
            } catch (NumberFormatException nfe) {
                // An unparseable note replaces the already set text with "-" in the view's
                // original colour.
                AppLog.e("MarksAdapter", "onBindViewHolder: " + nfe.getMessage());
                bindingHolder.getBinding().markNote.setText("-");
                bindingHolder.getBinding().markNote.setTextColor(bindingHolder.noteColours);
            }
        } else {
            // Empty or null notes show "-" and restore the default colour, clearing any green or
            // red left by a previous bind.
            bindingHolder.getBinding().markNote.setText("-");
            bindingHolder.getBinding().markNote.setTextColor(bindingHolder.noteColours);
        }
    }

    private void bindConversion(BindingViewHolder bindingHolder, SubjectMarks subjectMarks) {
        // The conversion view is hidden when v is empty and its text is cleared, so no stale value
        // stays in the recycled row.
        if (!StringUtils.isEmptyOrNull(subjectMarks.v)) {
            bindingHolder.getBinding().markConv.setVisibility(View.VISIBLE);
            bindingHolder.getBinding().markConv.setText(subjectMarks.v);
        } else {
            bindingHolder.getBinding().markConv.setVisibility(View.GONE);
            bindingHolder.getBinding().markConv.setText("");
        }
    }

    private void bindName(BindingViewHolder bindingHolder, SubjectMarks subjectMarks) {
        if (!StringUtils.isEmptyOrNull(subjectMarks.name)) {
            // For name "Algebra" and credits 6 this gives "Algebra [6 ECTS]"; the spans below keep
            // the first 7 characters at normal size and draw the rest at 85% size in the caption
            // colour.
            String nameMarks = subjectMarks.name + " [" + subjectMarks.credits + " " + ECTS + "]";
            SpannableString spannableString = new SpannableString(nameMarks);
            // Span ranges are split at name.length(), so the bracketed suffix is styled whatever
            // text credits produces.
            spannableString.setSpan(new RelativeSizeSpan(1f),
                    0, subjectMarks.name.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(0.85f),
                    subjectMarks.name.length(),
                    nameMarks.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.caption_text_colour)), subjectMarks.name.length(),
                    nameMarks.length(), 0);
            bindingHolder.getBinding().markName.setVisibility(View.VISIBLE);
            bindingHolder.getBinding().markName.setText(spannableString);
        } else {
            // Without a name the whole line is hidden, credits included.
            bindingHolder.getBinding().markName.setVisibility(View.GONE);
            bindingHolder.getBinding().markName.setText("");
        }
    }

    private void bindQualification(BindingViewHolder bindingHolder, SubjectMarks subjectMarks) {
        // The qualification is shown exactly as given, with no parsing or colouring.
        if (!StringUtils.isEmptyOrNull(subjectMarks.qualification)) {
            bindingHolder.getBinding().markCalification.setVisibility(View.VISIBLE);
            bindingHolder.getBinding().markCalification.setText(subjectMarks.qualification);
        } else {
            bindingHolder.getBinding().markCalification.setVisibility(View.GONE);
            bindingHolder.getBinding().markCalification.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of throwing.
        return marks != null ? marks.size() : 0;
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {

        private final ItemMarksSubjectBinding binding;
        /**
         * Captured at construction, before any bind changes the colour, so it holds the layout's
         * own note colours used to reset a row.
         */
        private final ColorStateList noteColours;

        BindingViewHolder(ItemMarksSubjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.noteColours = binding.markNote.getTextColors();
        }

        public ItemMarksSubjectBinding getBinding() {
            return binding;
        }
    }
}
