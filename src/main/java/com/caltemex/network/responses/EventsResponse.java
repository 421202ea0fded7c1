/*
 * Carries a page of calendar events with their categories, pagination data and an access token,
 * filled from JSON by Gson under the key on each field. Callers read and replace the lists through
 * the getters and setters, and the object crosses component boundaries as a Parcelable.
 * writeToParcel writes events, categories, token and pagination in that order, and the Parcel
 * constructor reads them back in the same order, so both must change together.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.global.models.Pagination;

import java.util.ArrayList;
import java.util.List;

public class EventsResponse implements Parcelable {
    /**
     * Static and transient, so it is part of neither the JSON mapping nor the parcel.
     */
    public transient static final String TAG = "EventsResponseData";

    /**
     * Listado de eventos
     */
    @SerializedName("events")
    private List<CalendarEvent> eventList;

    /**
     * Lisatdo de categorías
     */
    @SerializedName("categories")
    private List<EventCategory> listCategories;

    /**
     * Paginación
     */
    @SerializedName("pagination")
    private Pagination pagination;

    /**
     * Token de acceso
     */
    @SerializedName("accessToken")
    public String mAccessToken;

    public EventsResponse() {
    }

    public List<CalendarEvent> getEventList() {
        return eventList;
    }

    public List<EventCategory> getListCategories() {
        return listCategories;
    }

    public void setListCategories(List<EventCategory> listCategories) {
        this.listCategories = listCategories;
    }

    public void setEventList(List<CalendarEvent> eventList) {
        this.eventList = eventList;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    @Override
    public String toString() {
        // Prints only the events and the token; categories and pagination are left out of the
        // text.
        return "EventsResponse{" +
                "mEventList=" + eventList +
                ", mAccessToken='" + mAccessToken + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.eventList);
        // Categories go through the generic list writer, which stores each element's class, while
        // events use the typed writer tied to CalendarEvent.CREATOR. The reader must mirror each
        // choice.
        dest.writeList(this.listCategories);
        dest.writeString(this.mAccessToken);
        dest.writeParcelable(this.pagination, flags);
    }

    protected EventsResponse(Parcel in) {
        this.eventList = in.createTypedArrayList(CalendarEvent.CREATOR);
        // readList fills a list that is passed to it, so one is created here before reading.
        this.listCategories = new ArrayList<EventCategory>();
        in.readList(this.listCategories, EventCategory.class.getClassLoader());
        this.mAccessToken = in.readString();
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
    }

    public static final Creator<EventsResponse> CREATOR = new Creator<EventsResponse>() {
        @Override
        public EventsResponse createFromParcel(Parcel source) {
            return new EventsResponse(source);
        }

        @Override
        public EventsResponse[] newArray(int size) {
            return new EventsResponse[size];
        }
    };
}
