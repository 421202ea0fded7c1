/*
 * Holds the fields of a login request body, each written by Gson under its @SerializedName key.
 * The class has only setters and its implicit no-argument constructor, so ApiClient.create can
 * make an empty one to be filled field by field. Gson leaves out null fields by default, so the
 * key of any setter never called is missing from the JSON.
 */
package libconnect.internal.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a login with user and password.
 */
public class LoginRequest {

    @SerializedName("user")
    private String user;

    @SerializedName("password")
    private String password;

    @SerializedName("token")
    private String token;

    @SerializedName("appIdentifier")
    private String appIdentifier;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("firebaseToken")
    private String firebaseToken;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
