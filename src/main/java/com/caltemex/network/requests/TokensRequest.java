package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in request, made before there is an access token; it carries the app's language.
 */
public class TokensRequest extends BaseRequest {

    @SerializedName("locale")
    private String locale;

    public TokensRequest(String locale) {
        super();
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }
}
