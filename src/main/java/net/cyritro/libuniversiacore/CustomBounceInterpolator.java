package net.cyritro.libuniversiacore;

import android.view.animation.Interpolator;

/**
 * A damped oscillation that settles at 1: amplitude sets how slowly it calms down, frequency how
 * many times it swings.
 */
public class CustomBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public CustomBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
