package com.caltemex.network.requests;

/**
 * Request of the lessons screen: widgets and the subjects of the user.
 */
public class LessonsInfoRequest extends BaseRequest {

    public LessonsInfoRequest(String accessToken) {
        super(accessToken);
    }
}
