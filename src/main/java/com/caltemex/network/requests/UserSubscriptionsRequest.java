package com.caltemex.network.requests;

/**
 * Request of the subscription categories and the user's choices.
 */
public class UserSubscriptionsRequest extends BaseRequest {

    public UserSubscriptionsRequest(String accessToken) {
        super(accessToken);
    }
}
