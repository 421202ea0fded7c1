/*
 * Turns a status code into a localized error message. Codes 500, 403, 400 and 401 use this
 * module's strings, and every other code gets the unknown-error string.
 */
package net.cyritro.dynsymposium.network.responses;

import android.content.Context;

public class SymResponseCode {

    public static final int INVALID_PARAMETER = 400;

    public static String getErrorMessage(Context context, int statusCode) {

        switch (statusCode) {
            case 500:
                return context.getString(net.cyritro.dynsymposium.R.string.ERROR_500);
            case 403:
                return context.getString(net.cyritro.dynsymposium.R.string.ERROR_403);
            // -1 is not an HTTP status and is mapped to the host app's no-internet title.
            case -1:
                return context.getString(com.caltemex.R.string.NO_INTERNET_TITLE);
            case INVALID_PARAMETER:
                return context.getString(net.cyritro.dynsymposium.R.string.ERROR_400);
            case 401:
                return context.getString(net.cyritro.dynsymposium.R.string.ERROR_401);
            default:
                return context.getString(net.cyritro.dynsymposium.R.string.ERROR_UNKNOWN);
        }
    }
}
