/*
 * Shared app-wide helpers: grouped constants (a list of file paths and HTTP status codes),
 * switches for the AppCompat night mode, and an MD5 hex digest of a string.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Global {

    public static class Secure {
        public static final String S[] = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };
    }

    public static class HttpCode {
        public static class Success {
            public static final int NETWORK_SUCCESS = 200;
        }
        public static class ServerError {
            public static final int INTERNAL = 500;
            public static final int CUSTOM_SERVER_ERROR = 510;
        }
        public static class ClientError {
            /**
             * BAD_REQUEST holds 422, not 400, so a plain 400 response will not match it.
             */
            public static final int BAD_REQUEST = 422;
            public static final int FORBIDDEN = 403;
            public static final int NOT_FOUND = 404;
            public static final int NETWORK_UNAUTHORIZED = 401;
            public static final int AUTHENTICATION_REQUIRED = 407;
            public static final int TOKEN_EXPIRED = 498;
            public static final int REQUEST_CONFLICT = 409;
        }
        public static class Network {
            /**
             * The value is negative, so it can never collide with a real HTTP status code.
             */
            public static final int NETWORK_ERROR = -1;
        }
    }

    public static void applySystemNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Forces night or day mode for the whole app whatever the system setting is;
     * applySystemNightMode goes back to following the system.
     */
    public static void changeDarkMode(boolean isDarkModeEnabled){
        if(isDarkModeEnabled){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static boolean isDarkModeEnabled(Context context) {
        // Masks uiMode down to its night bits, so a configuration whose night bits are
        // UI_MODE_NIGHT_UNDEFINED reads as false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getMD5SumFromString(String data) throws NoSuchAlgorithmException {
        final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(StandardCharsets.UTF_8.encode(data));
        // Signum 1 keeps the 16 digest bytes positive, and %032x restores leading zeros that
        // BigInteger drops: a digest starting 0x0a would otherwise print 31 digits instead of 32.
        return String.format("%032x", new BigInteger(1, messageDigest.digest()));
    }
}
