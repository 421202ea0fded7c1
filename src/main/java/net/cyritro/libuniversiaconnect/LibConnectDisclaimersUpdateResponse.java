package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a disclaimer update: the session token.
 */
public class LibConnectDisclaimersUpdateResponse {

    @SerializedName("accessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
