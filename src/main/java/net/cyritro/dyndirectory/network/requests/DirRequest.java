/*
 * Directory search request that adds locale, filter text and access token to the base fields;
 * these three are set only through setters and have no getters here.
 */
package net.cyritro.dyndirectory.network.requests;

import com.google.gson.annotations.SerializedName;

public final class DirRequest extends DirBaseRequest {

    @SerializedName("locale")
    private String locale;

    @SerializedName("filter")
    private String filter;

    @SerializedName("accessToken")
    private String accessToken;

    public DirRequest(String appIdentifier){
        super(appIdentifier);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
