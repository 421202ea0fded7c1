/*
 * Stand-in for Twitter Kit (tweet-ui, discontinued, served by no registry reachable here).
 * A list adapter over the tweets of a user timeline. It loads the timeline (GET
 * 1.1/statuses/user_timeline.json?screen_name=...) from the address of the campus.twitterUrl
 * setting (the backend stand-in, which answers from twitter.json), else from
 * https://api.twitter.com/; a load that fails leaves the list as it was. Each load tells the
 * adapter's observers; a refresh reports the tweets or the failure.
 */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the timeline once when built and again on each refresh, and replaces the whole list with
 * the single page returned; each tweet is shown as a plain TextView holding only its text. Twitter
 * Kit instead loads further pages as the list scrolls and renders full tweet views.
 */
public class TweetTimelineListAdapter extends BaseAdapter {

    private final Context context;
    private final UserTimeline timeline;
    /**
     * styleResId and actionCallback are stored but never read in this stub, whereas Twitter Kit
     * styles its tweet views with the style and reports tweet actions, such as likes, to the
     * callback.
     */
    private final int styleResId;
    private final Callback<Tweet> actionCallback;
    private final List<Tweet> tweets = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    TweetTimelineListAdapter(Context context, UserTimeline timeline, int styleResId, Callback<Tweet> actionCallback) {
        this.context = context;
        this.timeline = timeline;
        this.styleResId = styleResId;
        this.actionCallback = actionCallback;
        load(null);
    }

    public void refresh(Callback<TimelineResult<Tweet>> callback) {
        load(callback);
    }

    private void load(Callback<TimelineResult<Tweet>> callback) {
        HttpUrl url = HttpUrl.get(System.getProperty("campus.twitterUrl", "https://api.twitter.com/")).newBuilder()
                .addPathSegments("1.1/statuses/user_timeline.json")
                .addQueryParameter("screen_name", timeline.screenName).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loaded(null, new TwitterException(e.getMessage()), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        loaded(new Gson().fromJson(r.body().string(), Tweet[].class), null, callback);
                    } else {
                        loaded(null, new TwitterException("HTTP " + r.code() + " for @" + timeline.screenName), callback);
                    }
                }
            }
        });
    }

    private void loaded(Tweet[] page, TwitterException failure, Callback<TimelineResult<Tweet>> callback) {
        main.post(() -> {
            if (page != null) {
                tweets.clear();
                tweets.addAll(Arrays.asList(page));
            }
            notifyDataSetChanged();
            if (callback != null && failure != null) {
                callback.failure(failure);
            } else if (callback != null) {
                callback.success(new Result<>(new TimelineResult<>(new ArrayList<>(tweets))));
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
