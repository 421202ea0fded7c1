/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, served by no registry).
 * The activity that hosts a YouTubePlayerView: a plain Activity here.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
