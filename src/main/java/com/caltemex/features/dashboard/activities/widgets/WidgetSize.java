/*
 * Maps a size string onto one of three widget sizes, defaulting to SMALL.
 */
package com.caltemex.features.dashboard.activities.widgets;

import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.StringUtils;

public enum WidgetSize {
    SMALL,
    MEDIUM,
    BIG;

    public static WidgetSize getWitgetSize(String size) {

        WidgetSize widget_size = SMALL;

        // Matching ignores case, so "big" or "Big" gives BIG; null, empty or unknown text stays
        // SMALL, and only non-empty input is logged.
        if (!StringUtils.isEmptyOrNull(size)) {

            if (BIG.toString().equalsIgnoreCase(size)) {
                widget_size = BIG;
            } else if (MEDIUM.toString().equalsIgnoreCase(size)) {
                widget_size = MEDIUM;
            }
            AppLog.i("WidgetSize", "getWitgetSize: " + widget_size);
        }
        return widget_size;
    }
}
