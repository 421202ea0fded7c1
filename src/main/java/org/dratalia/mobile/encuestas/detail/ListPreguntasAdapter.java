/*
 * Binds each question to a checkable row numbered from 1. The checked state comes from
 * checkIsAnswered and the text weight from the stored current index. Row taps are reported through
 * a Callback that may be null.
 */
package org.dratalia.mobile.encuestas.detail;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

/**
 * The questions of the navigation sheet: answered ones checked, the current one in bold; a click
 * goes to that question.
 */
class ListPreguntasAdapter extends RecyclerView.Adapter<ListPreguntasAdapter.ViewHolder> {
    private List<Pregunta> preguntas;
    private int actual;
    private Callback callback;

    /**
     * Replaces all three values at once and redraws every row, so the marks follow the latest
     * call. A null list is allowed, and getItemCount treats it as empty.
     */
    void setData(List<Pregunta> preguntas, int actual, Callback callback) {
        this.preguntas = preguntas;
        this.actual = actual;
        this.callback = callback;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.encuestas_row_pregunta, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Pregunta pregunta = preguntas.get(position);
        // Position 0 shows as "1. " followed by the statement, and position 4 as "5. ".
        holder.text.setText((position + 1) + ". " + pregunta.getEnunciado());
        holder.text.setChecked(pregunta.checkIsAnswered());
        holder.text.setTypeface(null, position == actual ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position when the tap happens, not the position bound earlier, so
            // a recycled row reports its current index. With no callback the tap is ignored.
            if (callback != null) callback.navigate(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return preguntas != null ? preguntas.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ViewHolder(View row) {
            super(row);
            text = row.findViewById(R.id.encuestas_row_pregunta_texto);
        }
    }

    /**
     * Where the navigation sheet sends the user.
     */
    interface Callback {
        /**
         * whichPage is the zero-based index of the tapped question in the list given to setData.
         */
        void navigate(int whichPage);

        void toSend();
    }
}
