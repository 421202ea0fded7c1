package net.cyritro.libuniversiacore;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers for the dates the backend sends (epoch seconds or milliseconds, ISO strings) and
 * the texts the screens show, in the default locale.
 */
public class DateUtils {

    /**
     * SimpleDateFormat patterns, passed around through getValue().
     */
    public enum DateFormat {
        NORMAL_FORMAT("yyyy-MM-dd'T'HH:mm:ss"),
        TIME_ZONE_FORMAT("yyyy-MM-dd'T'HH:mm:ssXXX"),
        READABLE_FORMAT("dd/MM/yyyy"),
        READABLE_FORMAT_FULL_MONTH("d MMMM yyyy"),
        READABLE_FORMAT_FULL_MONTH_HOUR("d MMMM yyyy HH:mm"),
        READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH("EEEE d MMMM"),
        FORMAT_ONLY_HOUR("HH:mm"),
        FORMAT_ONLY_DAY("d"),
        FORMAT_ONLY_MONTH("MMMM");

        private final String value;

        DateFormat(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LeftTimePeriod {
        DAYS,
        HOURS,
        MINUTES
    }

    /**
     * Name of a month numbered from 1 (January) to 12, in the language of the context's
     * configuration; any other number gives "".
     */
    public static String getMonthForInt(int month, Context context) {
        String[] months = new DateFormatSymbols(
                ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0)).getMonths();
        if (month < 1 || month > 12) {
            return "";
        }
        return months[month - 1];
    }

    /**
     * The backend sends epoch seconds or milliseconds: a value of fewer than 13 digits is taken
     * as seconds. Null gives null.
     */
    public static Date getServiceDateInMilis(Long serviceDate) {
        if (serviceDate == null) {
            return null;
        }
        long millis = String.valueOf(Math.abs(serviceDate)).length() < 13 ? serviceDate * 1000L : serviceDate;
        return new Date(millis);
    }

    public static String getDateFormat(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getDateFormat(long millis, String format) {
        return getDateFormat(format, new Date(millis));
    }

    /**
     * Reads the date with the input pattern and writes it with the output one; a date that does
     * not fit the input pattern is returned as it came.
     */
    public static String getDateFormat(String inputFormat, String outputFormat, String date) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(inputFormat, Locale.US).parse(date);
            return getDateFormat(outputFormat, parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertMilisToFormatedTime(long millis, String format) {
        return getDateFormat(millis, format);
    }

    /**
     * Time from now until the given epoch milliseconds, truncated to whole days, hours or minutes;
     * negative once that moment has passed.
     */
    public static int getLeftTimeFromCurrent(long endMillis, LeftTimePeriod period) {
        long diff = endMillis - System.currentTimeMillis();
        switch (period) {
            case DAYS:
                return (int) TimeUnit.MILLISECONDS.toDays(diff);
            case HOURS:
                return (int) TimeUnit.MILLISECONDS.toHours(diff);
            default:
                return (int) TimeUnit.MILLISECONDS.toMinutes(diff);
        }
    }

    /**
     * How long ago a UTC date written with the given pattern was, e.g. "3 days ago"; a date that
     * cannot be read is returned as it came.
     */
    public static String getTimeFromDate(DateFormat format, String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(format.getValue(), Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long time = parser.parse(date).getTime();
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * First day of the current month as yyyyMMdd, e.g. "20240301".
     */
    public static String getCurrentFirstMonthDateFormated() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    /**
     * Last day of the current month as yyyyMMdd, e.g. "20240229" in a leap February.
     */
    public static String getCurrentLastMonthDateFormated() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
