/*
 * Stand-in for Twitter Kit (twitter-core, discontinued, served by no registry reachable here).
 * A failed Twitter request.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
