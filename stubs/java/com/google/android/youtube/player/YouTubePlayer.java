/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, served by no registry).
 * The player and its initialization callbacks. No player service exists here, so no
 * YouTubePlayerView ever hands out a player (see YouTubePlayerView).
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void play();

    void pause();

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
