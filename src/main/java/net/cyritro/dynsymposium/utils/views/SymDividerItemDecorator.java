/*
 * getItemOffsets reserves a strip of height px below each row except the last, and onDraw paints
 * the divider into that strip, between the list's left and right padding. Both methods skip rows
 * whose adapter position is NO_POSITION, and both compare against state.getItemCount() - 1, so
 * they agree on which row is last. With a null divider, no space is reserved and nothing is drawn.
 */
package net.cyritro.dynsymposium.utils.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every row but the last, across the list's width; a drawable
 * with no height of its own is drawn with the given height (px).
 */
public class SymDividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    public SymDividerItemDecorator(Drawable divider, int height) {
        this.divider = divider;
        // A drawable that reports 2 px uses 2, whatever height is passed. A drawable that reports
        // -1, as a ColorDrawable does, uses the given height instead, for example 3.
        this.height = divider != null && divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the bottom offset and position 4 gets none.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts below the child's bottom margin, because RecyclerView places decoration
            // insets outside the margins, so the divider lands in the reserved strip.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The divider is height tall, which matches the offset getItemOffsets reserved for the
            // row.
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
