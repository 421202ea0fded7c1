package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * The user's answer to one disclaimer: its type and whether it was accepted.
 */
public class UserDisclaimerRequest extends BaseRequest {

    @SerializedName("type")
    private String type;
    @SerializedName("accepted")
    private Boolean accepted;

    public UserDisclaimerRequest(String accessToken) {
        super(accessToken);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }
}
