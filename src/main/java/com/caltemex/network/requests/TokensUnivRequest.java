package com.caltemex.network.requests;

/**
 * Request that validates the access token and asks for the university token.
 */
public class TokensUnivRequest extends BaseRequest {

    public TokensUnivRequest(String accessToken) {
        super(accessToken);
    }
}
