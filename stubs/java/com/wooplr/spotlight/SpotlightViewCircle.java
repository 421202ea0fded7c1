/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * A spotlight whose hole is the circle around the target view.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public class SpotlightViewCircle extends SpotlightView {

    SpotlightViewCircle(Activity activity) {
        super(activity);
    }

    @Override
    protected void addHole(Path path, RectF targetRect) {
        float radius = (float) Math.hypot(targetRect.width(), targetRect.height()) / 2f;
        path.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW);
    }

    public static class Builder extends SpotlightView.Builder<Builder> {

        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        protected SpotlightView create(Context context) {
            return new SpotlightViewCircle(activity);
        }
    }
}
