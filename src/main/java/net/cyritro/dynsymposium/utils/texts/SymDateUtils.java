package net.cyritro.dynsymposium.utils.texts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the symposium screens. The server gives dates in Unix seconds with the event's
 * zone id; callers pass milliseconds.
 */
public class SymDateUtils {

    private SymDateUtils() {
    }

    /**
     * The date in the given pattern, with the month and day names of the given language, as seen in
     * the event's zone (the device's zone when the id is null; an unknown id reads as GMT).
     */
    public static String getLocaleDateString(long millis, String pattern, String language, String timezone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale(language));
        if (timezone != null) {
            format.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        return format.format(new Date(millis));
    }

    /**
     * The date in the given pattern, in the device's language and zone.
     */
    public static String getLocaleDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
