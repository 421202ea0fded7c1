package com.caltemex.network.requests;

/**
 * Request of the user's academic years of the marks screen.
 */
public class CoursesRequest extends BaseRequest {

    public CoursesRequest(String accessToken) {
        super(accessToken);
    }
}
