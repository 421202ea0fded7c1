package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Change of the user's profile; only the values set are sent (the token goes in the path).
 */
public class UserUpdateRequest extends BaseRequest {

    @SerializedName("acceptCommercialMessage")
    private Boolean acceptCommercialMessage;

    public UserUpdateRequest(String accessToken) {
        super(accessToken);
    }

    public void setAcceptCommercialMessage(Boolean acceptCommercialMessage) {
        this.acceptCommercialMessage = acceptCommercialMessage;
    }
}
