/*
 * Stand-in for Twitter Kit (twitter-core, discontinued, served by no registry reachable here).
 * One tweet: its id and text.
 */
package com.twitter.sdk.android.core.models;

public class Tweet {

    public final long id;
    public final String text;

    public Tweet(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
