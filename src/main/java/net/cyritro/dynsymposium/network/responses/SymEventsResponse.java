/*
 * Gson model for the event-list reply. It has the same keys as the detail reply, but its events
 * list holds SymEvent items. Absent keys leave the lists null and status and total at 0.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;

public class SymEventsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("events")
    public List<SymEvent> events;

    @SerializedName("event_categories_found")
    public List<SymEventCategory> eventCategories;

    @SerializedName("event_types_found")
    public List<SymEventType> eventTypes;

    @SerializedName("total")
    public int total;

}
