package com.caltemex.global.models;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the backend: an error code, its key and a message for the user.
 */
public class ApiError {

    @SerializedName("code")
    private Integer code;
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;

    public ApiError() {
    }

    public Integer getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
