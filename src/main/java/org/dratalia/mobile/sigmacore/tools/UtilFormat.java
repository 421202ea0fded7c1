package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the sigma screens.
 */
public final class UtilFormat {

    private UtilFormat() {
    }

    /**
     * @param timestamp   time in milliseconds, or in seconds when inMillis is false
     * @return the date as dd/MM/yyyy in the context's locale
     */
    public static String toDDMMYYYYString(long timestamp, Context context, boolean inMillis) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new SimpleDateFormat("dd/MM/yyyy", locale).format(new Date(inMillis ? timestamp : timestamp * 1000L));
    }
}
