package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the tokens service: the backend token of the session.
 */
public class LoginTokensResponse {

    @SerializedName("accessToken")
    public String accessToken;
}
