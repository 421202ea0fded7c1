package com.caltemex.features.settings.activities.subscribe;

import com.caltemex.network.responses.SubscriptionCategory;

/**
 * The user switched a subscription category on or off; the row changes its switch only when the
 * listener it passes is told the update succeeded.
 */
public interface ISubscriptionCheckListener {

    void onCheckedCategory(SubscriptionCategory category, boolean subscribe, ISubscriptionUpdateListener listener);
}
