package com.caltemex.network.requests;

/**
 * Request of a page of challenges; the page goes in the pagination params.
 */
public class ChallengesRequest extends BaseRequest {

    public ChallengesRequest(String accessToken) {
        super(accessToken);
    }
}
