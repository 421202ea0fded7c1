/*
 * Builds the JSON body of the user info request, in which the token and the locale are fixed at
 * construction while the app identifier and the version stay null until their setters are called.
 */
package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user info service.
 */
public class UserInfoRequest {

    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("locale")
    private final String locale;

    @SerializedName("appIdentifier")
    private String appIdentifier;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Neither argument is checked, so a null token or locale is stored as given.
     */
    public UserInfoRequest(String accessToken, String locale) {
        this.accessToken = accessToken;
        this.locale = locale;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
