/*
 * Holds the error body of the login service, which Gson fills from the code, error and message
 * keys; setCode overwrites whatever code the JSON carried, and the class has no other setters.
 */
package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the login service; the HTTP code is set after parsing.
 */
public class LoginApiError {

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    public LoginApiError(int code, String error, String message) {
        this.code = code;
        this.error = error;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
