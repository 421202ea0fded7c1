package com.caltemex.network.requests;

/**
 * Request of the disclaimers the user has to accept, with their texts.
 */
public class DisclaimerRequest extends BaseRequest {

    public DisclaimerRequest(String accessToken) {
        super(accessToken);
    }
}
