package com.caltemex.utils.drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

/**
 * Colour helpers for drawables.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Tints the drawable with the colour (SRC_ATOP, so its shape is kept) in a way every API level
     * of the app supports; a null drawable is left alone.
     */
    public static void setCompatibleColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        }
    }
}
