/*
 * Common JSON body for the app's requests. Gson writes each field under its @SerializedName key,
 * so every subclass sends an app identifier, an app version, an access token and pagination
 * parameters alongside its own fields.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.PaginationParams;

public abstract class BaseRequest {
    /**
     * Every request starts with fixed defaults for identifier and version; the setters can
     * override them per instance.
     */
    @SerializedName("appIdentifier")
    private String appIdentifier = "upsa";
    @SerializedName("appVersion")
    private String appVersion = "6.12.1";
    @SerializedName("accessToken")
    private String accessToken = null;
    @SerializedName("paginationParams")
    private PaginationParams paginationParams = null;

    /**
     * Leaves accessToken and paginationParams null until the setters fill them.
     */
    protected BaseRequest() {
    }

    protected BaseRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public PaginationParams getPaginationParams() {
        return paginationParams;
    }

    public void setPaginationParams(PaginationParams paginationParams) {
        this.paginationParams = paginationParams;
    }

    public String getAppIdentifier() {
        return this.appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
