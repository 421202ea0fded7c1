package com.caltemex.utils.pushes.twinpush;

/**
 * Outcome of {@link TwinPushUtils#checkError}: the device has no alias on TwinPush (the session
 * must be started again), or any other error.
 */
public interface TwinPushErrorListener {

    void onUnhauthorized();

    void onDefaultError();
}
