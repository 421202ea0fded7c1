/*
 * Gson fills the private list and token from the JSON keys, and the getters hand them out. To move
 * the response between components, the Parcelable code writes the list before the token and reads
 * them back in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.Exam;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's exams and the new access token.
 */
public class ExamsResponse implements Parcelable {

    @SerializedName("exams")
    private List<Exam> listExams;
    @SerializedName("accessToken")
    private String accessToken;

    public ExamsResponse() {
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this response; it is
     * null when the key was missing.
     */
    public List<Exam> getListExams() {
        return listExams;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.listExams);
        dest.writeString(this.accessToken);
    }

    protected ExamsResponse(Parcel in) {
        // Exam.CREATOR rebuilds each exam in the order it was written.
        this.listExams = in.createTypedArrayList(Exam.CREATOR);
        this.accessToken = in.readString();
    }

    public static final Creator<ExamsResponse> CREATOR = new Creator<ExamsResponse>() {
        @Override
        public ExamsResponse createFromParcel(Parcel source) {
            return new ExamsResponse(source);
        }

        @Override
        public ExamsResponse[] newArray(int size) {
            return new ExamsResponse[size];
        }
    };
}
