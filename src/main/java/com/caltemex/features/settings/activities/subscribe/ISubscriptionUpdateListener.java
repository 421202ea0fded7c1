package com.caltemex.features.settings.activities.subscribe;

/**
 * Told when the backend accepted a subscription change.
 */
public interface ISubscriptionUpdateListener {

    void onUpdateSuccess();
}
