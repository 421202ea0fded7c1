/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * A sequence of circle spotlights; getInstance gives a new, empty sequence each time.
 */
package com.wooplr.spotlight.utils;

import android.app.Activity;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightViewCircle;

public class SpotlightSequenceCircle extends SpotlightSequence<SpotlightViewCircle.Builder> {

    private SpotlightSequenceCircle() {
    }

    public static SpotlightSequenceCircle getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequenceCircle();
    }

    public SpotlightSequenceCircle addCustomSpotlight(SpotlightViewCircle.Builder builder, SpotlightListener listener) {
        add(builder, listener);
        return this;
    }
}
