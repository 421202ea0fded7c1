/*
 * Wraps a cause in a non-fatal DiuError with the given code.
 */
package com.vellavel.diutransport.util;

import android.content.Context;

/**
 * Builds the SDK's errors.
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    public static DiuError getNonFatalError(Context context, int code, Exception cause) {
        // A null cause leaves both message and cause null.
        return new DiuError(code, cause != null ? cause.getMessage() : null, false, cause);
    }
}
