package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request of a page of promotions of a group ("all", ...), optionally filtered by category ids
 * joined with "|".
 */
public class PromotionsRequest extends BaseRequest {

    @SerializedName("groupBy")
    private String groupBy;
    @SerializedName("filterBy")
    private String filterBy;
    @SerializedName("showCategories")
    private Boolean showCategories;

    public PromotionsRequest(String accessToken) {
        super(accessToken);
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public void setShowCategories(Boolean showCategories) {
        this.showCategories = showCategories;
    }
}
