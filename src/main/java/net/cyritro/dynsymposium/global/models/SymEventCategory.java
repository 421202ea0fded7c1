package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event category found for a query; its id goes back to the server as an event_category[]
 * filter.
 */
public class SymEventCategory implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
