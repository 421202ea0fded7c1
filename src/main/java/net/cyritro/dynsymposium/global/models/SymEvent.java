package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event of the events list. Dates are Unix seconds; timezone is the event's zone id, used to
 * show its dates.
 */
public class SymEvent implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("place")
    public String place;

    @SerializedName("opening_date")
    public long openingDate;

    @SerializedName("closing_date")
    public long closingDate;

    @SerializedName("timezone")
    public String timezone;
}
