/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * A sequence of rectangle spotlights; getInstance gives a new, empty sequence each time.
 */
package com.wooplr.spotlight.utils;

import android.app.Activity;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightViewRect;

public class SpotlightSequenceRect extends SpotlightSequence<SpotlightViewRect.Builder> {

    private SpotlightSequenceRect() {
    }

    public static SpotlightSequenceRect getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequenceRect();
    }

    public SpotlightSequenceRect addCustomSpotlight(SpotlightViewRect.Builder builder, SpotlightListener listener) {
        add(builder, listener);
        return this;
    }
}
