package com.vellavel.diutransport.util;

/**
 * An error of the transport SDK: its code, whether it is fatal, and its cause.
 */
public class DiuError extends Exception {
    private final int code;
    private final boolean fatal;

    public DiuError(int code, String message, boolean fatal, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.fatal = fatal;
    }

    public int getCode() {
        return code;
    }

    public boolean isFatal() {
        return fatal;
    }
}
