/*
 * Stand-in for Twitter Kit (tweet-ui, discontinued, served by no registry reachable here).
 * The items one timeline load returned.
 */
package com.twitter.sdk.android.tweetui;

import java.util.List;

public class TimelineResult<T> {

    public final List<T> items;

    public TimelineResult(List<T> items) {
        this.items = items;
    }
}
