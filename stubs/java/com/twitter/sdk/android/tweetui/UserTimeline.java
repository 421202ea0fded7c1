/*
 * Stand-in for Twitter Kit (tweet-ui, discontinued, served by no registry reachable here).
 * The timeline of one account, named by its screen name.
 */
package com.twitter.sdk.android.tweetui;

public class UserTimeline {

    final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public static class Builder {

        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
