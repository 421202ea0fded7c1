package net.cyritro.libuniversiacore;

import android.os.SystemClock;

/**
 * Lets one click through per {@link #MIN_CLICK_INTERVAL} ms; screens ask it before navigating so
 * a quick second tap does not open the destination twice.
 */
public class DoubleClickViewController {

    public static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime = 0;

    /**
     * True when no click was allowed in the last {@link #MIN_CLICK_INTERVAL} ms; an allowed click
     * starts a new interval.
     */
    public boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
