/*
 * Gson maps each degree object of the marks JSON onto these fields. The Parcelable code writes the
 * three strings and then the subject list, and the constructor reads them back in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Marks of one degree: its name, the credits earned and pending, and its subjects.
 */
public class DegreesResponse implements Parcelable {

    @SerializedName("name")
    public String name;
    /**
     * Credits are kept as text, so no number parsing or rounding happens here.
     */
    @SerializedName("creditsEarned")
    public String creditsEarned;
    @SerializedName("creditsPending")
    public String creditsPending;
    @SerializedName("subjects")
    public List<SubjectMarks> subjects;

    public DegreesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.creditsEarned);
        dest.writeString(this.creditsPending);
        dest.writeTypedList(this.subjects);
    }

    protected DegreesResponse(Parcel in) {
        this.name = in.readString();
        this.creditsEarned = in.readString();
        this.creditsPending = in.readString();
        // Relies on SubjectMarks.CREATOR to rebuild each subject; a null list written by
        // writeTypedList is read back as null.
        this.subjects = in.createTypedArrayList(SubjectMarks.CREATOR);
    }

    public static final Creator<DegreesResponse> CREATOR = new Creator<DegreesResponse>() {
        @Override
        public DegreesResponse createFromParcel(Parcel source) {
            return new DegreesResponse(source);
        }

        @Override
        public DegreesResponse[] newArray(int size) {
            return new DegreesResponse[size];
        }
    };
}
