package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request of the signed-in user's data, with texts in the given language.
 */
public class UserInfoRequest extends BaseRequest {

    @SerializedName("locale")
    private String locale;

    public UserInfoRequest(String accessToken, String locale) {
        super(accessToken);
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }
}
