/*
 * Backs the list of active widgets in a reorderable editor. Each row shows the widget name, a hide
 * button that works only for hideable widgets, and a handle that starts a drag. Dragging swaps
 * entries through onItemMove and hiding moves an entry to the deactivated list through
 * onItemDismiss; both report the updated lists to OnWidgetsListChangedListener. Both lists are
 * passed through the base class's filterNotValidWidgets at construction and are then changed in
 * place.
 */
package com.caltemex.features.home.fragments.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetSortableBinding;
import com.caltemex.features.base.BaseWidgetsAdapter;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperAdapter;
import com.caltemex.features.dashboard.activities.helper.OnStartDragListener;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;

import java.util.Collections;
import java.util.List;

import net.cyritro.libuniversiacore.Sortable;

public class WidgetsActiveAdapter extends BaseWidgetsAdapter implements ItemTouchHelperAdapter {


    /**
     * Display order of the active rows; position n here is row n on screen.
     */
    private final List<Sortable> activeWidgets;
    /**
     * Receives hidden widgets; this adapter never displays it.
     */
    private final List<Sortable> deactivatedWidgets;
    private final OnStartDragListener dragListener;
    private final OnWidgetsListChangedListener listener;


    public WidgetsActiveAdapter(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets, OnStartDragListener dragListener, OnWidgetsListChangedListener listener) {
        this.dragListener = dragListener;
        this.listener = listener;
        this.activeWidgets = filterNotValidWidgets(activeWidgets);
        this.deactivatedWidgets = filterNotValidWidgets(deactivatedWidgets);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetSortableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_widget_sortable, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemWidgetSortableBinding binding = (ItemWidgetSortableBinding) holder.getBinding();
        binding.llSortableItem.setVisibility(View.VISIBLE);
        binding.txtWidgetName.setText(activeWidgets.get(position).getName());
        // Set on every bind so a recycled row always shows the rest icon.
        binding.icWidgetState.setBackgroundResource(R.drawable.ic_rest);

        //Enabled Hide widget
        if (activeWidgets.get(position).isHideable()) {
            binding.icWidgetState.setAlpha(1f);
            binding.icWidgetState.setEnabled(true);
            binding.icWidgetState.setOnClickListener(view -> onWidgetHideClick(holder, view));
        } else {
            binding.icWidgetState.setAlpha(0.5f);
            binding.icWidgetState.setEnabled(false);
            // A recycled holder may keep the click listener from an earlier bind; disabling the
            // view is what stops hide clicks for widgets that are not hideable.
            binding.icWidgetState.setClickable(false);
        }

        //Enabled Drag movement
        binding.icWidgetMove.setOnTouchListener((view, motionEvent) -> onWidgetMoveTouch(holder, view, motionEvent));

    }

    private void onWidgetHideClick(ItemViewHolder holder, View view) {
        // The position is read at click time, so moves made after the row was bound are taken into
        // account.
        onItemDismiss(holder.getAdapterPosition());
    }

    /**
     * Starts the drag on the down event and returns false, so the touch is not consumed here.
     */
    private boolean onWidgetMoveTouch(ItemViewHolder holder, View view, MotionEvent motionEvent) {
        if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
            dragListener.onStartDragActive(holder);
        }
        return false;
    }

    @Override
    public void onItemInserted(int position) {
        //Not Used
    }

    @Override
    public void onItemDismiss(int position) {
        activeWidgets.get(position).setDeactivated(true);
        deactivatedWidgets.add(activeWidgets.get(position));
        activeWidgets.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        listener.onDeactiveWidget(activeWidgets, deactivatedWidgets);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps instead of removing and inserting: a one-step move from 1 to 2 turns [A,B,C] into
        // [A,C,B]. The listener hears of the change before the adapter is notified.
        Collections.swap(activeWidgets, fromPosition, toPosition);
        listener.onActiveWidgetsListChanged(activeWidgets);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        // One row per active widget.
        return activeWidgets.size();
    }
}
