/*
 * Carries the JSON body of a login with an external token, and Gson writes each field under its
 * @SerializedName key. Every field starts null and changes only through its setter, and Gson's
 * default settings leave null fields out of the JSON, so the caller must set each value the
 * service needs.
 */
package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a login with the university's external token.
 */
public class LoginExtTokensRequest {

    @SerializedName("appIdentifier")
    private String appIdentifier;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("universityToken")
    private String universityToken;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("firebaseToken")
    private String firebaseToken;

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUniversityToken(String universityToken) {
        this.universityToken = universityToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
