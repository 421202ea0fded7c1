package com.vellavel.diutransport.security;

import android.content.Context;

/**
 * Date and hash checks of the secure database, done by the native library "native-lib" (loaded by
 * LockedStore). The checks answer 1 (valid), 90 (valid, to be stored again) or another value
 * (not valid).
 */
public class CLibraryManager {
    private final Context context;

    public CLibraryManager(Context context) {
        this.context = context;
    }

    public native int isDBDateValid(String date);

    public native void setDBDate(String date);

    public native int isDBHashValid(String hash);

    public native void setDBHash(String hash);
}
