/*
 * Supports the app's calendar screens. It reads device calendar events on a background task and
 * hands them to a callback. It builds readable date strings, filters duplicate events by title and
 * splits multi-day events into one entry per day for display. A nested AsyncQueryHandler writes
 * events to the device calendar in two asynchronous steps: it looks up a calendar id, then inserts
 * the event values that travelled with the query as its cookie. Three DayViewDecorator classes
 * mark MaterialCalendarView days with dots, text colours, backgrounds and bold text. Event
 * timestamps may be in seconds or milliseconds; the splitting helpers detect seconds by digit
 * count and scale them by MILLIS.
 */
package com.caltemex.utils.calendar;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.text.style.ForegroundColorSpan;

import com.caltemex.R;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.cyritro.libuniversiacore.DateUtils;

import org.threeten.bp.LocalDate;

public class CalendarUtils {

    public static final String TAG = "CalendarUtils";

    /**
     * Factor that turns second-based event timestamps into the milliseconds that Date and Calendar
     * expect.
     */
    public static final long MILLIS = 1000;

    public static void getDeviceCalEvents(ContentResolver content, Calendar start, Calendar end, EventsReadCallback callback) {
        // The result is not returned here: the task's onPostExecute later passes the events to the
        // callback. AsyncTask.execute must be called on the main thread, so this method must be
        // too.
        EventsReadTask eventsReadTask = new EventsReadTask(content, start, end, callback);
        eventsReadTask.execute();
    }

    // Check is there is an event that matches the given CalendarDay
    public static boolean dayHasEvent (List<CalendarDay> events, CalendarDay dia) {

        if (events != null && dia != null) {
            for (CalendarDay day : events) {
                // Compares the dates' string forms, so only the calendar date matters. The scan
                // stops at the first match, and null inputs fall through to false.
                if (day.getDate().toString().equalsIgnoreCase(dia.getDate().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Get full current date in a readable format string
    public static String getCalendarItemsReadableFullDate(Context context) {

        // Calendar.MONTH is zero based, so one is added before the lookup; for example, March is 2
        // and is passed as 3.
        String month = DateUtils.getMonthForInt(Calendar.getInstance().get(Calendar.MONTH) + 1, context);
        // Builds: tab title, two spaces, today label, day of month, LABEL_OF_TIME, month name,
        // LABEL_OF_TIME, year.
        return context.getResources().getString(R.string.TAB_BAR_CALENDAR) + "  " + context.getResources().getString(R.string.DASHBOARD_TODAY) + " " + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + " " +
                context.getResources().getString(R.string.LABEL_OF_TIME) + " " + month + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + Calendar.getInstance().get(Calendar.YEAR);
    }

    // Get full date in a readable format string for the given day
    public static String getCalendarReadableDateForDay(int day, Context context) {

        String month = DateUtils.getMonthForInt(Calendar.getInstance().get(Calendar.MONTH) + 1, context);
        Calendar cal = Calendar.getInstance();
        // Places the given day in the current year and month. A default Calendar is lenient, so a
        // day past the month's end rolls into the next month when the weekday is computed, while
        // the text below still shows the given day and the current month.
        cal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), day);
        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        String dayOfTheWeek = formatter.format(cal.getTime());
        return dayOfTheWeek + " " + day + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + month + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + Calendar.getInstance().get(Calendar.YEAR);
    }

    // Remove events whose title already exists in the personal events
    public static List<CalendarEvent> excludeDuplicated(List<CalendarEvent> eventsInPersonalEvents, List<CalendarEvent> eventsToAdd) {

        List<CalendarEvent> eventsFiltered = new ArrayList();

        // With no personal events, the caller's eventsToAdd list itself is returned, not the new
        // eventsFiltered copy.
        if (eventsInPersonalEvents.isEmpty()) {
            eventsFiltered.addAll(eventsToAdd);
            return eventsToAdd;

        } else {

            // A title match removes the event from eventsToAdd in place, so the caller's list
            // shrinks. An event is copied to eventsFiltered only when the inner loop reaches the
            // last personal event without a match. Example: personal [A], toAdd [A, B]: A is
            // removed, B moves to index 0, i-- revisits it, B matches nothing at j = 0, and the
            // result is [B]. Events with null titles are always kept.
            for (int i = 0; i < eventsToAdd.size(); i++) {

                for (int j = 0; j < eventsInPersonalEvents.size(); j++) {

                    if (eventsToAdd.get(i).getTitle() != null && eventsToAdd.get(i).getTitle().equals(eventsInPersonalEvents.get(j).getTitle())) {

                        AppLog.d(TAG, "excludeDuplicated: Event removed cause is duplicated -> " + eventsToAdd.remove(i).getTitle());
                        // The next event has shifted into position i
                        i--;
                        break;

                    } else if (j == eventsInPersonalEvents.size() - 1) {

                        eventsFiltered.add(eventsToAdd.get(i));
                    }
                }
            }
        }

        return eventsFiltered;
    }

    // Expand multiples days events to a single one day event (to display it in the calendar)
    public static List<CalendarEvent> expandEvents(List<CalendarEvent> events) {

        List<CalendarEvent> expandedEvents = new ArrayList<>();

        // A null or empty input gives an empty list.
        if (events != null && events.size() > 0) {

            for (CalendarEvent event : events) {

                Date eventStartAt = new Date(event.getStartsAt());
                Date eventEndAt = new Date(event.getEndsAt());

                // Timestamps shorter than 13 digits are in seconds
                if (String.valueOf(event.getStartsAt()).length() < 13) {
                    eventStartAt = new Date(event.getStartsAt() * MILLIS);
                    eventEndAt = new Date(event.getEndsAt() * MILLIS);
                }

                // Calculate is millis to days and check if should be computed as multiple day event
                long start = 1;
                // end is the number of calendar days the event touches. Example:
                // Monday 10:00 to Wednesday 12:00 touches 3 days, so end = 3.
                long end = calendarDaysBetween(eventStartAt, eventEndAt) + 1;

                // Events shorter than 24 hours, including ones that cross midnight, and
                // events whose end is not after their start are kept as they are.
                if ((eventEndAt.getTime() > eventStartAt.getTime()) && diffDates(eventStartAt, eventEndAt) > 0 && end > 1) {

                    // Multiple day event, create a single one day event each day
                    for (long i = start; i <= end; i++) {

                        // Continuing the example, i = 1 gives Monday 10:00 to 23:59:59, i = 2
                        // gives all of Tuesday, and i = 3 gives Wednesday 00:00 to 12:00.
                        if (i == 1) { // First day

                            CalendarEvent newEvent = new CalendarEvent(event);
                            newEvent.setIsAllDay(false);
                            // Every piece keeps the original start and end in the overridden
                            // fields, so the whole span stays available after splitting.
                            newEvent.setOverridenEndsAt(event.getEndsAt());
                            newEvent.setOverridenStartsAt(event.getStartsAt());

                            Calendar calendarThen = Calendar.getInstance();
                            setCalendarTimeFormat(calendarThen, newEvent, true);
                            setStartOfDay(calendarThen);

                            // Moving to next midnight and back one second ends the first piece at
                            // 23:59:59 on the start day.
                            calendarThen.add(Calendar.DAY_OF_YEAR, 1);
                            calendarThen.add(Calendar.SECOND, -1);

                            newEvent.setEndsAt(calendarThen.getTimeInMillis());
                            newEvent.setStartsAt(eventStartAt.getTime());
                            expandedEvents.add(newEvent);

                        } else if (i == end) { // Last day

                            CalendarEvent newEvent = new CalendarEvent(event);
                            newEvent.setOverridenEndsAt(event.getEndsAt());
                            newEvent.setOverridenStartsAt(event.getStartsAt());

                            Calendar calendarThen = Calendar.getInstance();

                            // The last piece starts at midnight of the original end day and keeps
                            // the original end, in milliseconds.
                            setCalendarTimeFormat(calendarThen, newEvent, false);
                            setStartOfDay(calendarThen);
                            newEvent.setIsAllDay(false);

                            newEvent.setStartsAt(calendarThen.getTimeInMillis());
                            newEvent.setEndsAt(eventEndAt.getTime());

                            expandedEvents.add(newEvent);

                        } else {

                            CalendarEvent newEvent = new CalendarEvent(event);
                            newEvent.setOverridenEndsAt(event.getEndsAt());
                            newEvent.setOverridenStartsAt(event.getStartsAt());

                            // Start at
                            Calendar calendarThen = Calendar.getInstance();
                            setCalendarTimeFormat(calendarThen, newEvent, true);
                            setStartOfDay(calendarThen);
                            // Each middle piece is the start day's midnight moved forward i - 1
                            // days; for i = 2 that is the day after the start.
                            calendarThen.add(Calendar.DAY_OF_YEAR, (int) i - 1);
                            newEvent.setStartsAt(calendarThen.getTimeInMillis());

                            // Ends at
                            calendarThen = Calendar.getInstance();
                            setCalendarTimeFormat(calendarThen, event, true);
                            // The end is built from the start day as well, set to the end of day
                            // and moved by the same i - 1 days, so start and end fall on the same
                            // date.
                            setEndOfDay(calendarThen);
                            calendarThen.add(Calendar.DAY_OF_YEAR, (int) i - 1);
                            newEvent.setEndsAt(calendarThen.getTimeInMillis());
                            // All day
                            newEvent.setIsAllDay(true);

                            expandedEvents.add(newEvent);

                        }
                    }

                } else {
                    expandedEvents.add(event);
                }
            }
        }

        return expandedEvents;
    }

    /**
     * Calculate the differences in days and return them as a long
     */
    public static long diffDates(Date startAt, Date endsAt) {
        // Math.abs makes the argument order irrelevant. The conversion truncates, so 47 hours
        // gives 1 day.
        long diff = Math.abs(endsAt.getTime() - startAt.getTime());
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    private static long calendarDaysBetween(Date startAt, Date endsAt) {
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(startAt);
        setStartOfDay(startDay);
        Calendar endDay = Calendar.getInstance();
        endDay.setTime(endsAt);
        setStartOfDay(endDay);
        return Math.round((endDay.getTimeInMillis() - startDay.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Set the calendar time to the event start or end, converting seconds to millis when needed
     */
    public static void setCalendarTimeFormat(Calendar calendarThen, CalendarEvent event, boolean isStartDay) {

        // Only the start timestamp's digit count decides the unit, and the same factor is then
        // applied to the end.
        long format = 1;

        // Timestamps shorter than 13 digits are in seconds
        if (String.valueOf(event.getStartsAt()).length() < 13) {
            format = MILLIS;
        }

        // The primitive is boxed for the comparison; the result is the same as testing isStartDay
        // directly.
        if (Boolean.TRUE.equals(isStartDay)) {
            calendarThen.setTime(new Date(event.getStartsAt() * format));
        } else {
            calendarThen.setTime(new Date(event.getEndsAt() * format));
        }
    }

    private static void setStartOfDay(Calendar now) {
        // Clears the time fields, giving midnight in the Calendar's own time zone.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
    }

    private static void setEndOfDay(Calendar now) {
        // Sets 23:59:59; the millisecond field is set to 59.
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 59);
    }

    /**
     * Async task to read events from the device calendar
     */
    static class EventsReadTask extends AsyncTask<Void, Void, Void> {

        private final ContentResolver resolver;
        private final Calendar start;
        private final Calendar end;
        private final EventsReadCallback callback;
        /**
         * Filled in doInBackground and read in onPostExecute on the main thread; AsyncTask orders
         * these two steps.
         */
        private final List<CalendarEvent> events;

        public EventsReadTask(ContentResolver resolver,
                              Calendar start,
                              Calendar end,
                              EventsReadCallback callback) {
            super();
            this.events = new ArrayList<>();
            this.resolver = resolver;
            this.start = start;
            this.end = end;
            this.callback = callback;
        }

        /**
         * Execute query in background
         */
        @Override
        protected Void doInBackground(Void... params) {

            // The columns are later read by position (1 title, 2 description, 3 start, 4 end, 10
            // the second ALL_DAY), so reordering this array changes what is read. ALL_DAY appears
            // twice.
            String[] proj = new String[]{
                    CalendarContract.Events.CALENDAR_ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.ALL_DAY,
                    CalendarContract.Events.EVENT_LOCATION,
                    CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.DELETED,
                    CalendarContract.Events.STATUS,
                    CalendarContract.Events.ALL_DAY
            };

            // Keeps non-deleted events whose start lies between start and end inclusive, in
            // milliseconds. Events that begin before the range but overlap it are not returned.
            // The values are concatenated into the text and no selection arguments are used.
            String selectionQuery = "(( "
                    + CalendarContract.Events.DTSTART + " >= " + start.getTimeInMillis() + " ) AND ( "
                    + CalendarContract.Events.DTSTART + " <= " + end.getTimeInMillis() + " ) AND ("
                    + CalendarContract.Events.DELETED + " != 1))";

            // Reading the calendar provider requires the READ_CALENDAR permission.
            Cursor c = resolver.query(CalendarContract.Events.CONTENT_URI, proj, selectionQuery, null, null);

            // A null or empty cursor leaves events empty, and the callback still receives that
            // empty list.
            if (c != null && c.moveToFirst()) {
                do {
                    CalendarEvent event = new CalendarEvent();
                    event.setTitle(c.getString(1));
                    event.setDescription(c.getString(2));
                    event.setStartsAt(c.getLong(3));
                    event.setEndsAt(c.getLong(4));
                    // The all-day flag is true only when the column's text is exactly "1".
                    event.setIsAllDay("1".equals(c.getString(10)));
                    event.setEventType(CalendarEvent.EVENT_TYPE.GOOGLECAL_EVENT);
                    events.add(event);

                } while (c.moveToNext());
            }

            if (c != null) {
                c.close();
            }

            return null;
        }

        /**
         * Notify callback
         */
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground; result is always null.
            notifyCallback(result);
        }

        protected void notifyCallback(Void result) {
            // With a null callback the events that were read are dropped.
            if (callback != null) {
                callback.onEventsReceived(events);
            }
        }
    }

    public interface EventsReadCallback {
        void onEventsReceived(List<CalendarEvent> events);
    }

    public static class CalendarQueryHandler extends AsyncQueryHandler {

        /**
         * Only the calendar _ID is requested, which is why onQueryComplete reads column 0.
         */
        private static final String[] PROJECTION = new String[]{CalendarContract.Calendars._ID};

        /**
         * Created lazily on the first insertEvent call with that activity's resolver and reused
         * for every later call.
         */
        private static CalendarQueryHandler instance = null;

        public CalendarQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * Only prepares the values and starts the calendar lookup. The ContentValues travel as the
         * query cookie, and onQueryComplete adds the calendar id and time zone before inserting,
         * so the insert always follows the lookup.
         */
        public static void insertEvent(Activity context, CalendarEvent event) {
            ContentResolver cr = context.getContentResolver();
            if (instance == null) {
                instance = new CalendarQueryHandler(cr);
            }

            ContentValues newEvent = new ContentValues();
            newEvent.put(CalendarContract.Events.GUESTS_CAN_MODIFY, false);
            newEvent.put(CalendarContract.Events.GUESTS_CAN_INVITE_OTHERS, false);
            newEvent.put(CalendarContract.Events.GUESTS_CAN_SEE_GUESTS, false);
            newEvent.put(CalendarContract.Events.ORIGINAL_ID, event.getId());
            Date startDate = new Date(event.getStartsAt());
            Date endDate = new Date(event.getEndsAt());
            // Treats the stored times as seconds and multiplies them by MILLIS without checking the
            // digit count; for example, 1000 becomes 1000000 ms.
            long newTimeStart = startDate.getTime() * MILLIS;
            long newTimeEnd = endDate.getTime() * MILLIS;
            newEvent.put(CalendarContract.Events.DTSTART, newTimeStart);
            newEvent.put(CalendarContract.Events.DTEND, newTimeEnd);
            newEvent.put(CalendarContract.Events.ALL_DAY, (event.isIsAllDay() ? 1 : 0));
            newEvent.put(CalendarContract.Events.TITLE, event.getTitle());
            String description = event.getDescription();
            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Evento", event.getId(), event.getTitle(), description);
            // The description passes through HtmlParser, and toString keeps only the plain text of
            // the result.
            description = HtmlParser.setTextViewHTML(params, context, true).toString();
            newEvent.put(CalendarContract.Events.DESCRIPTION, description);
            newEvent.put(CalendarContract.Events.ORGANIZER, event.getNameAuthor());

            AppLog.d("CalendarQueryHandler", "Calendar query start");
            // With no selection or sort order, every calendar is returned in the provider's order.
            instance.startQuery(0, newEvent, CalendarContract.Calendars.CONTENT_URI, PROJECTION, null, null, null);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {

            // Uses the first calendar row returned as the target calendar.
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }

            long calendarId = cursor.getLong(0);
            cursor.close();
            ContentValues newEvent = (ContentValues) cookie;
            newEvent.put(CalendarContract.Events.CALENDAR_ID, calendarId);

            AppLog.d("CalendarQueryHandler", "Calendar query complete -> calendar id" + calendarId);

            Calendar now = Calendar.getInstance();
            TimeZone timeZone = now.getTimeZone();
            // Uses the id of the device's default time zone.
            newEvent.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

            printContentValues(newEvent);

            // The cookie is null here; the inserted row's URI arrives in onInsertComplete.
            startInsert(1, null, CalendarContract.Events.CONTENT_URI, newEvent);
        }

        @Override
        public void onInsertComplete(int token, Object cookie, Uri uri) {
            if (uri != null) {
                // The last segment of the returned URI is the new event's row id.
                String eventID = uri.getLastPathSegment();
                AppLog.d("CalendarQueryHandler", "Insert complete " + eventID);
            }
        }

        public static void printContentValues(ContentValues newEvent) {

            // Logs every key and value for debugging; null values are logged as "null".
            Set<Map.Entry<String, Object>> entries = newEvent.valueSet();
            Iterator iterator = entries.iterator();

            AppLog.d("CalendarQueryHandler", "ContentValue Length :: " + newEvent.size());

            while (iterator.hasNext()) {
                Map.Entry<String, Object> mapEntry = (Map.Entry<String, Object>) iterator.next();
                String key = mapEntry.getKey().toString();
                Object value = mapEntry.getValue();
                AppLog.d("CalendarQueryHandler", "Key:" + key + ", values:" + (value == null ? null : value.toString()));
            }
        }

        public static void addEventsToPersonalCalendar(Activity activity, List<CalendarEvent> eventsToAdd) {

            // The existence check runs before each insert. Because inserts are asynchronous, the
            // check for a later event can run before earlier inserts have finished.
            for (int i = 0; i < eventsToAdd.size(); i++) {

                CalendarEvent event = eventsToAdd.get(i);
                boolean eventExists = existsInCalendar(activity.getApplicationContext(), event);

                // If already exists in calendar, discard event insertion
                if (!eventExists) {
                    insertEvent(activity, event);
                }
            }

        }

        private static boolean existsInCalendar(Context context, CalendarEvent event) {
            // Scales by MILLIS in the same way as insertEvent, so the checked range matches the
            // range that would be written.
            Long eventITime = event.getStartsAt() * MILLIS;
            Long eventETime = event.getEndsAt() * MILLIS;

            String[] INSTANCE_PROJECTION = {
                    CalendarContract.Instances._ID,
                    CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.END,
                    CalendarContract.Instances.EVENT_ID
            };

            // Check start date and event title
            Cursor cursor = CalendarContract.Instances.query(context.getContentResolver(),
                    INSTANCE_PROJECTION,
                    eventITime,
                    eventETime,
                    event.getTitle());

            // Any matching instance counts as a duplicate, and the event is then skipped.
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            if (exists) {
                AppLog.d("CalendarQueryHandler", "addEventsToPersonalCalendar: Event not exported, already exits in calendar");
            }

            return exists;
        }
    }

    public static class EventDecorator implements DayViewDecorator {

        private final int color;
        private final HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            // Copies the dates into a set so shouldDecorate is a hash lookup based on CalendarDay
            // equality.
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Draws a dot of radius 7 in the given colour and keeps the day enabled.
            view.addSpan(new DotSpan(7, color));
            view.setDaysDisabled(false);
        }
    }

    public static class CalendarDayDecorator implements DayViewDecorator {

        private final int color;

        public CalendarDayDecorator(int color) {
            this.color = color;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(color));
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matches every day, so the text colour applies to the whole calendar.
            return true;
        }
    }

    public static class CustomDayDecorator implements DayViewDecorator {

        private Drawable background = null;
        private boolean event = false;
        private Integer colorText = null;
        /**
         * These settings take effect when decorate is next called; date starts as today.
         */
        private CalendarDay date;

        public CustomDayDecorator() {
            date = CalendarDay.today();
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public void setEvent(Boolean event) {
            this.event = event;
        }

        public void setColorText(Integer color) {
            this.colorText = color;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the single stored date is decorated.
            if (day.equals(date)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Background, text colour and dot are each optional, while bold text and a 16 dp size
            // are always added.
            if (this.background != null) {
                view.setBackgroundDrawable(this.background);
            }

            if (this.colorText != null) {
                view.addSpan(new ForegroundColorSpan(this.colorText));
            }

            if (event) {
                view.addSpan(new DotSpan(7, Color.WHITE));
            }

            view.addSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD));
            view.addSpan(new android.text.style.AbsoluteSizeSpan(16, true)); // 16dp font size
        }

        public void setDate(LocalDate date) {
            // Converts the threetenbp LocalDate to the CalendarDay that shouldDecorate compares
            // against.
            this.date = CalendarDay.from(date);
        }
    }
}
