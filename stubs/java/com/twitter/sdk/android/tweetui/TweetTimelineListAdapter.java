/*
 * Stand-in for Twitter Kit (tweet-ui, discontinued, served by no registry reachable here).
 * A list adapter over the tweets of a timeline. The Twitter API cannot be reached from this
 * build, so no tweet is ever loaded: the adapter stays empty, tells its observers so after the
 * first load, and a refresh reports a failure.
 */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class TweetTimelineListAdapter extends BaseAdapter {

    private final Context context;
    private final UserTimeline timeline;
    private final int styleResId;
    private final Callback<Tweet> actionCallback;
    private final List<Tweet> tweets = new ArrayList<>();

    TweetTimelineListAdapter(Context context, UserTimeline timeline, int styleResId, Callback<Tweet> actionCallback) {
        this.context = context;
        this.timeline = timeline;
        this.styleResId = styleResId;
        this.actionCallback = actionCallback;
        // The first load runs after build() returns, as a network load would.
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    public void refresh(Callback<TimelineResult<Tweet>> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyDataSetChanged();
            if (callback != null) {
                callback.failure(new TwitterException("Twitter timeline of @"
                        + (timeline != null ? timeline.screenName : null) + " not available"));
            }
        });
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tweets.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).text);
        return view;
    }

    public static class Builder {

        private final Context context;
        private UserTimeline timeline;
        private int styleResId;
        private Callback<Tweet> actionCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public Builder setTimeline(UserTimeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setOnActionCallback(Callback<Tweet> actionCallback) {
            this.actionCallback = actionCallback;
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(context, timeline, styleResId, actionCallback);
        }
    }
}
