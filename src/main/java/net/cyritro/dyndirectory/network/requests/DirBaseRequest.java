/*
 * Base for directory request bodies: it holds the app identifier, which is required at
 * construction, and optional pagination params, both serialized by Gson under the names given in
 * the annotations.
 */
package net.cyritro.dyndirectory.network.requests;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.PaginationParams;

public abstract class DirBaseRequest {

    /**
     * Stays null until setPaginationParams is called.
     */
    @SerializedName("paginationParams")
    private PaginationParams paginationParams = null;

    @SerializedName("appIdentifier")
    private String appIdentifier;

    protected DirBaseRequest(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public PaginationParams getPaginationParams() { return paginationParams; }

    public void setPaginationParams(PaginationParams paginationParams) {
        this.paginationParams = paginationParams;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
