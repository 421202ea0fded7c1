package com.caltemex.utils;

/**
 * Called when the user asks a screen to load its data again, for example from the retry button
 * of an error panel; the flags tell the screen what to retry and may be absent.
 */
public interface IRefreshListener {

    void onRefreshView(Boolean... params);
}
