package net.cyritro.libuniversiaconnect;

/**
 * Data of a login: user and password, or the external (university) token; device id or Firebase
 * token. University id and app version are set by the executor before sending.
 */
public class LoginParameters {

    private final String user;
    private final String password;
    private final String deviceID;
    private final String token;
    private final String fbaseToken;
    private String universityId;
    private String appVersion;

    public LoginParameters(String user, String password, String deviceID, String token, String fbaseToken) {
        this.user = user;
        this.password = password;
        this.deviceID = deviceID;
        this.token = token;
        this.fbaseToken = fbaseToken;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getToken() {
        return token;
    }

    public String getFbaseToken() {
        return fbaseToken;
    }

    public String getUniversityId() {
        return universityId;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
