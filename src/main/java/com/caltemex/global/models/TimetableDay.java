/*
 * Models one timetable day as a date string plus the list of its classes, each class a nested
 * Schedule of five strings. Gson fills both levels from JSON. Both levels implement Parcelable, so
 * a whole day can be passed between Android components. Parcelling a day writes its date, then
 * hands each class to Schedule's own writeToParcel through the typed-list calls.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A day of the timetable (yyyyMMdd) with its classes.
 */
public class TimetableDay implements Parcelable {

    @SerializedName("day")
    public String day;
    @SerializedName("schedule")
    public List<Schedule> schedule;

    public TimetableDay() {
    }

    /**
     * A class of the day.
     */
    public static class Schedule implements Parcelable {

        @SerializedName("subject")
        public String subject;
        @SerializedName("startHour")
        public String startHour;
        @SerializedName("endHour")
        public String endHour;
        @SerializedName("classroom")
        public String classroom;
        @SerializedName("group")
        public String group;

        public Schedule() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings in a fixed order. The Parcel constructor reads subject, startHour,
            // endHour, classroom and group in the same order, so swapping two lines here would
            // swap those values on the other side.
            dest.writeString(this.subject);
            dest.writeString(this.startHour);
            dest.writeString(this.endHour);
            dest.writeString(this.classroom);
            dest.writeString(this.group);
        }

        protected Schedule(Parcel in) {
            this.subject = in.readString();
            this.startHour = in.readString();
            this.endHour = in.readString();
            this.classroom = in.readString();
            this.group = in.readString();
        }

        /**
         * Used both by Android for a single Schedule and by TimetableDay's createTypedArrayList to
         * rebuild each class in the list.
         */
        public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(Parcel source) {
                return new Schedule(source);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        // writeTypedList writes the list size, then each Schedule through its writeToParcel. A
        // null list is recorded as such, and createTypedArrayList then reads back null.
        dest.writeTypedList(this.schedule);
    }

    protected TimetableDay(Parcel in) {
        this.day = in.readString();
        // Each entry is rebuilt through Schedule.CREATOR, so the day gets back a new ArrayList of
        // new Schedule objects.
        this.schedule = in.createTypedArrayList(Schedule.CREATOR);
    }

    public static final Creator<TimetableDay> CREATOR = new Creator<TimetableDay>() {
        @Override
        public TimetableDay createFromParcel(Parcel source) {
            return new TimetableDay(source);
        }

        @Override
        public TimetableDay[] newArray(int size) {
            return new TimetableDay[size];
        }
    };
}
