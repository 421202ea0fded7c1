/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * How a spotlight looks and behaves: colours, text sizes, skip text, touch handling.
 */
package com.wooplr.spotlight;

import android.graphics.Color;

public class SpotlightConfig {

    int lineAndArcColor = Color.WHITE;
    boolean dismissOnTouch = true;
    int maskColor = 0xCC000000;
    int headingTvColor = Color.WHITE;
    int headingTvSize = 24;
    int subHeadingTvColor = Color.WHITE;
    int subHeadingTvSize = 16;
    int skipTvColor = Color.WHITE;
    int skipTvSize = 16;
    String skipTvText;
    boolean performClick;
    /**
     * Nothing here reads the reveal or line-animation settings, so this stub plays no animation;
     * the published Spotlight library animates the overlay's reveal and the line towards the
     * texts.
     */
    boolean revealAnimationEnabled;
    long lineAnimationDuration;

    public void setLineAndArcColor(int color) {
        lineAndArcColor = color;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setHeadingTvColor(int color) {
        headingTvColor = color;
    }

    public void setHeadingTvSize(int sizeSp) {
        headingTvSize = sizeSp;
    }

    public void setSubHeadingTvColor(int color) {
        subHeadingTvColor = color;
    }

    public void setSubHeadingTvSize(int sizeSp) {
        subHeadingTvSize = sizeSp;
    }

    public void setSkipTvColor(int color) {
        skipTvColor = color;
    }

    public void setSkipTvSize(int sizeSp) {
        skipTvSize = sizeSp;
    }

    public void setSkipTvText(String text) {
        skipTvText = text;
    }

    /** Whether a touch on the highlighted view also clicks that view. */
    public void setPerformClick(boolean performClick) {
        this.performClick = performClick;
    }

    public void setRevealAnimationEnabled(boolean enabled) {
        revealAnimationEnabled = enabled;
    }

    public void setLineAnimationDuration(long durationMs) {
        lineAnimationDuration = durationMs;
    }
}
