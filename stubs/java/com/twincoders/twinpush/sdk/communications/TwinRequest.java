/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * A request to the TwinPush service; DefaultListener hears whether it succeeded.
 */
package com.twincoders.twinpush.sdk.communications;

public final class TwinRequest {

    private TwinRequest() {
    }

    public interface DefaultListener {
        void onSuccess();

        void onError(Exception exception);
    }
}
