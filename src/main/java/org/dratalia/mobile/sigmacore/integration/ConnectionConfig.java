package org.dratalia.mobile.sigmacore.integration;

/**
 * Connection settings of the sigma server: its URL, the academic (sigdroid) and APR base paths,
 * the server key and the user's id and token. Until initWithValues is called the instance is an
 * empty, non-external one.
 */
public final class ConnectionConfig {
    private static ConnectionConfig instance;

    /**
     * True when the library is configured by a host app (LibraryConfiguration); requests then carry
     * the host's user id and token.
     */
    public final boolean EXTERNAL;
    private final String serverUrl;
    private final String academicBaseUrl;
    private final String aprBaseUrl;
    private final String apiKey;
    private String userToken;
    private String userID;

    private ConnectionConfig(boolean external, String serverUrl, String academicBaseUrl, String aprBaseUrl, String apiKey) {
        this.EXTERNAL = external;
        this.serverUrl = serverUrl;
        this.academicBaseUrl = academicBaseUrl;
        this.aprBaseUrl = aprBaseUrl;
        this.apiKey = apiKey;
    }

    public static synchronized ConnectionConfig getInstance() {
        if (instance == null) instance = new ConnectionConfig(false, null, null, null, null);
        return instance;
    }

    public static synchronized void initWithValues(String serverUrl, String academicBaseUrl, String aprBaseUrl, String apiKey) {
        instance = new ConnectionConfig(true, serverUrl, academicBaseUrl, aprBaseUrl, apiKey);
    }

    public synchronized void updateUserData(String token, String userId) {
        this.userToken = token;
        this.userID = userId;
    }

    public synchronized String getUserID() {
        return userID;
    }

    public synchronized String getUserToken() {
        return userToken;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAcademicBaseUrl() {
        return academicBaseUrl;
    }

    public String getAprBaseUrl() {
        return aprBaseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }
}
