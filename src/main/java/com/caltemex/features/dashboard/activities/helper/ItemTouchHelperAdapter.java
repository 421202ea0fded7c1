package com.caltemex.features.dashboard.activities.helper;

/**
 * An adapter whose rows can be moved by dragging and removed by swiping.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A row was dragged from one position to another.
     *
     * @return true if the adapter moved the row
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at this position was swiped away.
     */
    void onItemDismiss(int position);
}
