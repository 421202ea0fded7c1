package com.caltemex.utils;

/**
 * Callback that retries loading a view after its error panel is tapped; it may be called with no
 * arguments.
 */
public interface IRefreshListener {

    void onRefreshView(Boolean... params);
}
