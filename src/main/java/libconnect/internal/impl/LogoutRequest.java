package libconnect.internal.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a logout: the token of the session to end.
 */
public class LogoutRequest {

    @SerializedName("accessToken")
    private final String accessToken;

    public LogoutRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
