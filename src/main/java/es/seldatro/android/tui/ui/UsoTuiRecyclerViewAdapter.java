/*
 * Lays out the card's uses two per row. getItemCount halves the list rounding up; for example, 5
 * uses give (5+1)/2 = 3 rows. onBindViewHolder hands each row its pair, and an empty list gives 0
 * rows, so binding never runs. Each holder is built with this adapter, through which it can reach
 * the activity.
 */
package es.seldatro.android.tui.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.List;

/**
 * Lista de usos de la tarjeta, dos por fila.
 */
class UsoTuiRecyclerViewAdapter extends RecyclerView.Adapter<UsoTuiDobleViewHolder> {

    private final FragmentActivity fragmentActivity;
    private final List<UsoTui> usos;

    UsoTuiRecyclerViewAdapter(FragmentActivity fragmentActivity, List<UsoTui> usos) {
        this.fragmentActivity = fragmentActivity;
        this.usos = usos;
    }

    FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    @NonNull
    @Override
    public UsoTuiDobleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uso_tui_doble, parent, false);
        // The holder gets the adapter itself, so it can reach the activity through
        // getFragmentActivity.
        return new UsoTuiDobleViewHolder(this, view);
    }

    /**
     * Row n shows uses 2n and 2n+1; an odd last use leaves the second card of its row empty.
     */
    @Override
    public void onBindViewHolder(@NonNull UsoTuiDobleViewHolder holder, int position) {
        int primero = position * 2;
        // With 5 uses, row 2 starts at index 4; since 5 is not less than 5 it binds use 4 and
        // null.
        holder.setUsosTui(usos.get(primero), primero + 1 < usos.size() ? usos.get(primero + 1) : null);
    }

    @Override
    public int getItemCount() {
        return (usos.size() + 1) / 2;
    }
}
