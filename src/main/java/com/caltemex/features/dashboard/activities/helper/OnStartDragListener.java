package com.caltemex.features.dashboard.activities.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row of the active widgets list (from its drag handle).
 */
public interface OnStartDragListener {

    void onStartDragActive(RecyclerView.ViewHolder viewHolder);
}
