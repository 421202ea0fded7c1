/*
 * Stand-in for DrawableToolbox (top.defaults:drawabletoolbox, served by no registry reachable
 * here). Builds a rectangle drawable, optionally rounded, with one solid colour per state:
 * disabled, pressed, selected and the normal one.
 */
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Each setter stores one field and returns the builder; build makes one GradientDrawable per
 * colour that was set, all with the same shape and corner radius, adding the normal colour last
 * under the empty state set.
 */
public class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    private float cornerRadius;
    private int solidColor;
    private Integer solidColorSelected;
    private Integer solidColorPressed;
    private Integer solidColorDisabled;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    /** Corners as round as the size of the drawable allows. */
    public DrawableBuilder rounded() {
        cornerRadius = Integer.MAX_VALUE;
        return this;
    }

    public DrawableBuilder roundedWithRadius(int radiusPx) {
        cornerRadius = radiusPx;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder solidColorSelected(int color) {
        solidColorSelected = color;
        return this;
    }

    public DrawableBuilder solidColorPressed(int color) {
        solidColorPressed = color;
        return this;
    }

    public DrawableBuilder solidColorDisabled(int color) {
        solidColorDisabled = color;
        return this;
    }

    public Drawable build() {
        StateListDrawable states = new StateListDrawable();
        if (solidColorDisabled != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(solidColorDisabled));
        }
        if (solidColorPressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(solidColorPressed));
        }
        if (solidColorSelected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(solidColorSelected));
        }
        states.addState(new int[]{}, shape(solidColor));
        return states;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }
}
