package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's registrations: the event it is for and its state. confirm is "pending",
 * "confirm" or "rejected"; canceled marks a registration the user or the organiser cancelled.
 */
public class SymAttendance implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("event_title")
    public String eventTitle;

    @SerializedName("event_image")
    public String eventImage;

    @SerializedName("confirm")
    public String confirm;

    @SerializedName("canceled")
    public boolean canceled;

    /** Unix seconds */
    @SerializedName("created_timestamp")
    public int createdTimestamp;
}
