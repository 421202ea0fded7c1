package net.cyritro.libuniversiacore;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores taps arriving within {@link #MIN_CLICK_INTERVAL} ms of the last one
 * it let through, so a double tap does not open a screen or send a request twice.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime = 0;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The first tap always passes: lastClickTime starts at 0.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }
}
