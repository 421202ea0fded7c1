package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An event in full: its texts, dates (Unix seconds, shown in timezone), place and map position,
 * links, programme, speakers and sponsors.
 */
public class SymEventDetails implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("registration_url")
    public String registrationUrl;

    @SerializedName("place")
    public String place;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("opening_date")
    public long openingDate;

    @SerializedName("closing_date")
    public long closingDate;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("dates")
    public List<EventDate> dates;

    @SerializedName("programme")
    public List<Programme> programme;

    @SerializedName("speakers")
    public List<Speaker> speakers;

    @SerializedName("sponsors")
    public List<Sponsor> sponsors;

    /**
     * The event can be put on a map only when the server gave both coordinates.
     */
    public boolean hasLocation() {
        return latitude != null && longitude != null;
    }

    /** One of the days or periods the event runs. */
    public static class EventDate implements Serializable {

        @SerializedName("title")
        public String title;

        @SerializedName("opening_date")
        public long openingDate;

        @SerializedName("closing_date")
        public long closingDate;
    }

    /** An activity of the programme. */
    public static class Programme implements Serializable {

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("opening_date")
        public long openingDate;

        @SerializedName("closing_date")
        public long closingDate;
    }

    /** A speaker; curriculum is HTML. */
    public static class Speaker implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("picture")
        public String picture;

        @SerializedName("current_location")
        public String currentLocation;

        @SerializedName("curriculum")
        public String curriculum;
    }

    /** A sponsor; picture may be a path on the symposium server. */
    public static class Sponsor implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("picture")
        public String picture;

        @SerializedName("link")
        public String link;
    }
}
