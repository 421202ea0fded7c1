package com.caltemex.network.requests;

/**
 * Request of the user's timetable.
 */
public class TimetableRequest extends BaseRequest {

    public TimetableRequest(String accessToken) {
        super(accessToken);
    }
}
