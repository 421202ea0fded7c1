/*
 * Stand-in for the Salto JustIN Mobile SDK (vendor AAR, served by no registry reachable here).
 * An error of the lock SDK, with the numeric code that the app copies into its own exceptions.
 */
package com.saltosystems.justinmobile.sdk.exceptions;

public class JustinException extends Exception {

    private final int errorCode;

    public JustinException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
