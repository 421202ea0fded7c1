package com.caltemex.network.responses;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The user's push tags after reloading them: property name to value(s), set as they come on the
 * push service.
 */
public class SyncTagsResponse {

    @SerializedName("twinpushProperties")
    private JsonObject twinpushProperties;
    @SerializedName("accessToken")
    private String accessToken;

    public JsonObject getTwinpushProperties() {
        return twinpushProperties;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
