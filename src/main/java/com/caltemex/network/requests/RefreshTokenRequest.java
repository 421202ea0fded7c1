package com.caltemex.network.requests;

/**
 * Request that renews the session token it carries.
 */
public class RefreshTokenRequest extends BaseRequest {

    public RefreshTokenRequest(String accessToken) {
        super(accessToken);
    }
}
