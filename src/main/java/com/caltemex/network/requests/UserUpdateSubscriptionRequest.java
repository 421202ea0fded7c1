/*
 * Builds the body that sets one subscription choice for the user. A nested object pairs a category
 * key with an accept flag, and Gson serializes it under userSubscription.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Subscribes the user to a category or unsubscribes from it.
 */
public class UserUpdateSubscriptionRequest extends BaseRequest {

    @SerializedName("userSubscription")
    private UserSubscription userSubscription;

    public UserUpdateSubscriptionRequest(String accessToken) {
        super(accessToken);
    }

    /**
     * Until this is called the field is null, and with Gson's default settings userSubscription is
     * then left out of the body.
     */
    public void setUserSubscription(UserSubscription userSubscription) {
        this.userSubscription = userSubscription;
    }

    public static class UserSubscription {

        @SerializedName("key")
        private final String key;
        /**
         * A primitive boolean, so it is always sent, as true or false, unlike the nullable key.
         */
        @SerializedName("acceptation")
        private final boolean acceptation;

        public UserSubscription(String key, boolean acceptation) {
            this.key = key;
            this.acceptation = acceptation;
        }
    }
}
