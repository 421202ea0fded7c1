package com.caltemex.network.requests;

/**
 * Request that reloads the user's push tags.
 */
public class SynchroTagsRequest extends BaseRequest {

    public SynchroTagsRequest(String accessToken) {
        super(accessToken);
    }
}
