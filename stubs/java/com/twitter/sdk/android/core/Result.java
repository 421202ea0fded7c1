/*
 * Stand-in for Twitter Kit (twitter-core, discontinued, served by no registry reachable here).
 * The data a successful Twitter request returned.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
