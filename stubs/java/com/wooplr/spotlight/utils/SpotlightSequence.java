/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * A queue of spotlights shown one at a time: startSequence shows the first, playNext the next;
 * when none is left, the listener of the last one shown hears onSpotlightFinished.
 */
package com.wooplr.spotlight.utils;

import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpotlightSequence<B extends SpotlightView.Builder<B>> {

    private final List<B> builders = new ArrayList<>();
    private final List<SpotlightListener> listeners = new ArrayList<>();
    private int next;
    private boolean started;
    private SpotlightView showing;
    private SpotlightListener lastListener;

    protected SpotlightSequence() {
    }

    protected void add(B builder, SpotlightListener listener) {
        builders.add(builder);
        listeners.add(listener);
    }

    public void startSequence() {
        started = true;
        playNext();
    }

    public void playNext() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
        if (next < builders.size()) {
            lastListener = listeners.get(next);
            showing = builders.get(next).build();
            next++;
            showing.show(lastListener);
        } else if (lastListener != null) {
            lastListener.onSpotlightFinished();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void resetTour() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
        builders.clear();
        listeners.clear();
        next = 0;
        started = false;
        lastListener = null;
    }
}
