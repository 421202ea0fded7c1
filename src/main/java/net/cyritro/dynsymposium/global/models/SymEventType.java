package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event type found for a query; its id goes back to the server as an event_type[] filter.
 */
public class SymEventType implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
