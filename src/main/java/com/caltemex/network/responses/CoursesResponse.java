/*
 * Gson fills either or both lists from the JSON. The Parcelable code copies the response through a
 * Parcel as courses, then degrees, then the token, which is the order the constructor reads.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.Course;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the marks service: the user's academic years (courses) or, for one year, the degrees
 * with their marks, and the new access token.
 */
public class CoursesResponse implements Parcelable {

    @SerializedName("courses")
    public List<Course> courses;
    /**
     * Each entry is a DegreesResponse, itself Parcelable, so its nested subjects travel with it.
     */
    @SerializedName("degrees")
    public List<DegreesResponse> degrees;
    @SerializedName("accessToken")
    public String accessToken;

    public CoursesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.courses);
        dest.writeTypedList(this.degrees);
        dest.writeString(this.accessToken);
    }

    /**
     * A list that was null when written comes back null, not empty, so callers must still check
     * both lists.
     */
    protected CoursesResponse(Parcel in) {
        this.courses = in.createTypedArrayList(Course.CREATOR);
        this.degrees = in.createTypedArrayList(DegreesResponse.CREATOR);
        this.accessToken = in.readString();
    }

    public static final Creator<CoursesResponse> CREATOR = new Creator<CoursesResponse>() {
        @Override
        public CoursesResponse createFromParcel(Parcel source) {
            return new CoursesResponse(source);
        }

        @Override
        public CoursesResponse[] newArray(int size) {
            return new CoursesResponse[size];
        }
    };
}
