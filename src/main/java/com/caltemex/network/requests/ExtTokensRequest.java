package com.caltemex.network.requests;

/**
 * Request that carries the stored access token to the external sign-in services.
 */
public class ExtTokensRequest extends BaseRequest {

    public ExtTokensRequest(String accessToken) {
        super(accessToken);
    }
}
