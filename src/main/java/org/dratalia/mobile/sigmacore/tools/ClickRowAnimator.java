package org.dratalia.mobile.sigmacore.tools;

import android.view.View;

/**
 * Plays a short press animation on a clicked row and hands the click on when it ends, unless
 * cancelled first.
 */
public class ClickRowAnimator<T> {
    private static final long DURATION = 90;

    private final View row;
    private final T item;
    private boolean cancelled;

    public ClickRowAnimator(View row, T item) {
        this.row = row;
        this.item = item;
    }

    /**
     * The handler may take a narrower item type than the animator was made with (e.g. a null item).
     */
    @SuppressWarnings("unchecked")
    public <R extends T> ClickRowAnimator<R> start(final ClickHandler<R> handler) {
        row.animate().scaleX(0.96f).scaleY(0.96f).setDuration(DURATION).withEndAction(() ->
                row.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(() -> {
                    if (!cancelled) handler.performClick((R) item, row);
                }));
        return (ClickRowAnimator<R>) this;
    }

    public void cancel() {
        cancelled = true;
        row.animate().cancel();
        row.setScaleX(1f);
        row.setScaleY(1f);
    }

    public interface ClickHandler<T> {
        void performClick(T item, View row);
    }
}
