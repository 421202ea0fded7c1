/*
 * Backs the list of deactivated widgets. Each row shows the widget name and an add button, with no
 * drag handle. Tapping add calls onItemInserted, which moves the widget to the end of the active
 * list and reports both lists to OnWidgetsListChangedListener. Both lists come through
 * filterNotValidWidgets and are changed in place.
 */
package com.caltemex.features.home.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetSortableBinding;
import com.caltemex.features.base.BaseWidgetsAdapter;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperAdapter;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;

import java.util.Collections;
import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.Sortable;

public class WidgetsDeactivatedAdapter extends BaseWidgetsAdapter implements ItemTouchHelperAdapter {

    private final List<Sortable> activeWidgets;
    private final List<Sortable> deactivatedWidgets;
    private final OnWidgetsListChangedListener listener;

    public WidgetsDeactivatedAdapter(List<Sortable> active, List<Sortable> deactivated, OnWidgetsListChangedListener listener) {
        this.activeWidgets = filterNotValidWidgets(active);
        this.deactivatedWidgets = filterNotValidWidgets(deactivated);
        this.listener = listener;
    }


    @Override
    public void onItemDismiss(int position) {
        //Not Used
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetSortableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_widget_sortable, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemWidgetSortableBinding binding = (ItemWidgetSortableBinding) holder.getBinding();
        binding.txtWidgetName.setText(deactivatedWidgets.get(position).getName());
        binding.icWidgetState.setBackgroundResource(R.drawable.ic_sum);
        // The position is read when the button is tapped, so it matches the row's current place in
        // the list.
        binding.icWidgetState.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onItemInserted(holder.getAdapterPosition());
            }
        });
        // The drag handle is hidden because rows in this list are not reordered by hand.
        binding.icWidgetMove.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return deactivatedWidgets.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, so a move from 0 to 1 turns [X,Y] into [Y,X].
        Collections.swap(deactivatedWidgets, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemInserted(int position) {
        // get(position) has to run before remove. For example, with deactivated [X,Y], inserting 0
        // leaves [Y] and appends X, with its deactivated flag cleared, to the end of the active
        // list.
        deactivatedWidgets.get(position).setDeactivated(false);
        activeWidgets.add(deactivatedWidgets.get(position));
        deactivatedWidgets.remove(position);
        notifyItemInserted(position);
        notifyDataSetChanged();
        listener.onActiveWidget(activeWidgets, deactivatedWidgets);
    }

}
