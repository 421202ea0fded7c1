/*
 * Gson model for the event-detail reply: status, a list of SymEventDetails, the categories and
 * types found, and a total, each field bound to its SerializedName key. Keys absent from the JSON
 * leave the lists null and the ints 0.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.global.models.SymEventType;

public class SymEventDetailsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("events")
    public List<SymEventDetails> events;

    @SerializedName("event_categories_found")
    public List<SymEventCategory> eventCategories;

    @SerializedName("event_types_found")
    public List<SymEventType > eventTypes;

    @SerializedName("total")
    public int total;

}
