/*
 * Gson maps the timetables array and the token onto the public fields. The Parcelable code writes
 * the list before the token, which is the order the constructor reads them.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.global.models.TimetableDay;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's timetable, one entry a day, and the new access token.
 */
public class TimetableResponse implements Parcelable {

    @SerializedName("timetables")
    public List<TimetableDay> timetables;
    @SerializedName("accessToken")
    public String accessToken;

    public TimetableResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the count and then each TimetableDay, so the day order from the
        // JSON is kept.
        dest.writeTypedList(this.timetables);
        dest.writeString(this.accessToken);
    }

    protected TimetableResponse(Parcel in) {
        // TimetableDay.CREATOR rebuilds each day, and a null list stays null.
        this.timetables = in.createTypedArrayList(TimetableDay.CREATOR);
        this.accessToken = in.readString();
    }

    public static final Creator<TimetableResponse> CREATOR = new Creator<TimetableResponse>() {
        @Override
        public TimetableResponse createFromParcel(Parcel source) {
            return new TimetableResponse(source);
        }

        @Override
        public TimetableResponse[] newArray(int size) {
            return new TimetableResponse[size];
        }
    };
}
