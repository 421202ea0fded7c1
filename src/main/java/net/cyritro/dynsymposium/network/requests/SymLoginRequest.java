package net.cyritro.dynsymposium.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the symposium login: the AppCrue user id and the user's AppCrue token, which the
 * symposium server checks before giving its own authtoken.
 */
public class SymLoginRequest {

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("token")
    private final String token;

    public SymLoginRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
