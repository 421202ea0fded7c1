package com.caltemex;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.List;

import org.robolectric.Robolectric;

/**
 * Plays the phone's calendar (the CalendarContract provider, which Robolectric doesn't have): one
 * calendar of the user's account, and its events in memory. Answers the calendars, the events
 * (with the caller's selection) and the instance search (events overlapping a time range whose
 * title holds the text), and takes new events.
 */
public class DeviceCalendar extends ContentProvider {

    private SQLiteDatabase db;

    /** Installs the calendar for this test's application and returns it. */
    public static DeviceCalendar install() {
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("INSERT INTO calendars (name) VALUES ('personal')");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                + " dtstart INTEGER, dtend INTEGER, allDay INTEGER DEFAULT 0, eventLocation TEXT, availability INTEGER,"
                + " deleted INTEGER DEFAULT 0, status INTEGER, organizer TEXT, eventTimezone TEXT, original_id TEXT,"
                + " guestsCanModify INTEGER, guestsCanInviteOthers INTEGER, guestsCanSeeGuests INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        switch (path.get(0)) {
            case "calendars":
                return db.query("calendars", projection, selection, selectionArgs, null, null, sortOrder);
            case "events":
                return db.query("events", projection, selection, selectionArgs, null, null, sortOrder);
            case "instances":
                // instances/search/<begin>/<end>/<text>
                return db.rawQuery("SELECT _id, dtstart AS begin, dtend AS end, _id AS event_id FROM events"
                                + " WHERE deleted = 0 AND dtstart < ? AND dtend > ? AND title LIKE ?",
                        new String[]{path.get(3), path.get(2), "%" + path.get(4) + "%"});
            default:
                throw new IllegalArgumentException("Not a calendar address: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!"events".equals(uri.getPathSegments().get(0))) {
            throw new IllegalArgumentException("Only events are added: " + uri);
        }
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, db.insertOrThrow("events", null, values));
    }

    /** The events in the calendar: title and start (ms), in the order they were added. */
    public Cursor events() {
        return db.rawQuery("SELECT title, dtstart FROM events ORDER BY _id", null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app deletes no calendar events");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app changes no calendar events");
    }
}
