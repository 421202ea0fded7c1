/*
 * Gson fills seven text fields of an exam from the JSON, and Parcelable carries them between
 * Android components unchanged. The date and hour stay plain strings and are never parsed here, so
 * they are shown exactly as the backend sent them. The getters only read the fields.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Exam of the user: subject, date and hour, kind, group, rooms and notes, as the backend words them.
 */
public class Exam implements Parcelable {

    @SerializedName("subjectTit")
    private String subjectTit;
    @SerializedName("date")
    private String date;
    /**
     * A separate string beside date; neither is converted to a date type, so any format the
     * backend sends is kept as it is.
     */
    @SerializedName("dateHour")
    private String dateHour;
    @SerializedName("examType")
    private String examType;
    @SerializedName("group")
    private String group;
    @SerializedName("classRooms")
    private String classRooms;
    @SerializedName("observations")
    private String observations;

    /**
     * No-argument constructor Gson can use before it sets the fields.
     */
    public Exam() {
    }

    public String getSubjectTit() {
        return subjectTit;
    }

    public String getDate() {
        return date;
    }

    public String getDateHour() {
        return dateHour;
    }

    public String getExamType() {
        return examType;
    }

    public String getGroup() {
        return group;
    }

    public String getClassRooms() {
        return classRooms;
    }

    public String getObservations() {
        return observations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All seven fields are Strings in a fixed order that the Parcel constructor must read back in
     * the same order; swapping two lines compiles and runs, but quietly exchanges those two
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subjectTit);
        dest.writeString(this.date);
        dest.writeString(this.dateHour);
        dest.writeString(this.examType);
        dest.writeString(this.group);
        dest.writeString(this.classRooms);
        dest.writeString(this.observations);
    }

    /**
     * Reads the values in the order writeToParcel wrote them, subjectTit first and observations
     * last.
     */
    protected Exam(Parcel in) {
        this.subjectTit = in.readString();
        this.date = in.readString();
        this.dateHour = in.readString();
        this.examType = in.readString();
        this.group = in.readString();
        this.classRooms = in.readString();
        this.observations = in.readString();
    }

    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel source) {
            return new Exam(source);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };
}
