package com.caltemex.network.requests;

/**
 * Request of the marks of the degrees of one academic year (the year goes in the query).
 */
public class MarksRequest extends BaseRequest {

    public MarksRequest(String accessToken) {
        super(accessToken);
    }
}
