/*
 * Stand-in for Twitter Kit (tweet-ui, discontinued, served by no registry reachable here).
 * The tweet UI singleton; it holds nothing here.
 */
package com.twitter.sdk.android.tweetui;

public final class TweetUi {

    private static TweetUi instance;

    private TweetUi() {
    }

    public static synchronized TweetUi getInstance() {
        if (instance == null) {
            instance = new TweetUi();
        }
        return instance;
    }
}
