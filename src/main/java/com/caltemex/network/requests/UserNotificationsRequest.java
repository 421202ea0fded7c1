package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request of a page of the user's notifications (or commercial notifications); with teachers set,
 * the ones the teacher sent.
 */
public class UserNotificationsRequest extends BaseRequest {

    @SerializedName("teachers")
    private Boolean teachers;

    public UserNotificationsRequest(String accessToken) {
        super(accessToken);
    }

    public void setTeachers(Boolean teachers) {
        this.teachers = teachers;
    }
}
