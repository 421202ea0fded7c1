/*
 * Stand-in for Twitter Kit (twitter-core, discontinued, served by no registry reachable here).
 * Result callback of a Twitter request.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
