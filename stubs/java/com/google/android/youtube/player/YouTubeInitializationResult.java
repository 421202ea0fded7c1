/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, served by no registry).
 * Why a player could not be initialized. The stand-in only ever reports SERVICE_MISSING, which
 * the user cannot fix from the app.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {

    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player service not available (" + name() + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
