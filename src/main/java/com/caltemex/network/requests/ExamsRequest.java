package com.caltemex.network.requests;

/**
 * Request of the user's exams.
 */
public class ExamsRequest extends BaseRequest {

    public ExamsRequest(String accessToken) {
        super(accessToken);
    }
}
