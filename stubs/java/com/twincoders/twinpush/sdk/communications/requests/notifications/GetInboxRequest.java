/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * The inbox request; Listener gets one page of entries and the total count.
 */
package com.twincoders.twinpush.sdk.communications.requests.notifications;

import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.List;

public final class GetInboxRequest {

    private GetInboxRequest() {
    }

    public interface Listener {
        void onSuccess(List<InboxNotification> notifications, int totalCount);

        void onError(Exception exception);
    }
}
