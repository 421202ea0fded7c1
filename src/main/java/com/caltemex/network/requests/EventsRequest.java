package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request of a page of events for a destination (events list, widget or calendar), optionally
 * filtered by category names joined with "|" and limited to dates (yyyyMMdd).
 */
public class EventsRequest extends BaseRequest {

    @SerializedName("destinyType")
    private String destinyType;
    @SerializedName("filterBy")
    private String filterBy;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("showCategories")
    private Boolean showCategories;

    public EventsRequest(String accessToken) {
        super(accessToken);
    }

    public void setDestinyType(String destinyType) {
        this.destinyType = destinyType;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setShowCategories(Boolean showCategories) {
        this.showCategories = showCategories;
    }
}
