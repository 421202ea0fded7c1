/*
 * Shows one Twitter user's timeline in a list, with pull-to-refresh and a layout for the empty
 * state. newInstance puts the SocialNetwork and title in both fields and arguments. onCreateView
 * reads them back when needed, inflates the binding and names the action bar after the network.
 * onViewCreated wires the swipe gesture, builds a UserTimeline from the network's socialId and
 * hands it to loadTimeline, which attaches the adapter and listeners. The action bar title
 * switches to the network name in onResume and back to the passed title in onStop.
 */
package com.caltemex.features.social.mvvm.fragments.twitter.mvvm;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialTwitterBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.global.models.SocialNetwork;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import net.cyritro.libuniversiacore.Global;

public class TwitterFragment extends BaseFragment {

    /**
     * Set through newInstance and kept in the arguments too, so a fragment that the system
     * recreates with the empty constructor gets it back in onCreateView.
     */
    private SocialNetwork socialNetwork;
    /**
     * Title put back on the action bar in onStop, so the screen that hosts this fragment shows its
     * own heading again.
     */
    private String title;
    /**
     * Null until loadTimeline runs; refresh, the callbacks and the observer all read it through
     * this field.
     */
    private TweetTimelineListAdapter timelineAdapter;

    /**
     * Created in onCreateView, so every method that reaches views through it must run after that
     * point.
     */
    private BindingHolder bindingHolder;

    public TwitterFragment() {}

    /**
     * Preferred way to create the fragment, because the empty constructor leaves socialNetwork
     * null, and onCreateView then depends on the arguments alone.
     */
    public static TwitterFragment newInstance(SocialNetwork socialNetwork, String title) {
        TwitterFragment fragment = new TwitterFragment();
        fragment.socialNetwork = socialNetwork;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putParcelable("socialNetwork", socialNetwork);
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only instances made by newInstance have the fields set, so a recreated one reads them
        // back using the same keys that newInstance wrote.
        if (socialNetwork == null && getArguments() != null) {
            socialNetwork = getArguments().getParcelable("socialNetwork");
            title = getArguments().getString("title");
        }
        FragmentSocialTwitterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_twitter, container, false);
        this.bindingHolder = new BindingHolder(binding);

        if (getSocialActivity().getSupportActionBar() != null)
            getSocialActivity().getSupportActionBar().setTitle(socialNetwork.name);

        return this.bindingHolder.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getSocialActivity() != null) {
            getSocialActivity().showLoader(true);
        }

        // A pull gesture goes through startRefresh, which turns the spinner on before asking the
        // adapter to reload.
        this.bindingHolder.getBinding().swipeRefresh.setOnRefreshListener(this::startRefresh);
        // The timeline is looked up by screen name, taken from the network's socialId.
        UserTimeline userTimeline = new UserTimeline.Builder()
                .screenName(this.socialNetwork.socialId)
                .build();
        loadTimeline(userTimeline);
    }

    private void startRefresh() {
        this.bindingHolder.getBinding().swipeRefresh.setRefreshing(true);
        refresh();
    }

    /**
     * Paired with onResume: while visible the bar shows the network name, and once stopped it
     * shows the title given to newInstance.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setTitle(this.title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setTitle(this.socialNetwork.name);
        }
    }

    /**
     * Builds a new adapter for the given timeline, picking the dark or light tweet style from the
     * host's dark-mode setting.
     */
    private void loadTimeline(UserTimeline userTimeline) {
        this.timelineAdapter = null;
        this.timelineAdapter = new TweetTimelineListAdapter.Builder(getActivity())
                .setViewStyle(Global.isDarkModeEnabled(getSocialActivity()) ? R.style.tw__TweetDarkWithActionsStyle : R.style.tw__TweetLightWithActionsStyle)
                .setTimeline(userTimeline)
                .setOnActionCallback(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        // The action callback reports tweet actions; the empty-state layout follows
                        // the adapter's contents either way.
                        bindingHolder.getBinding().lyNoData.setVisibility(timelineAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        bindingHolder.getBinding().lyNoData.setVisibility(timelineAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                })
                .build();

        this.bindingHolder.getBinding().tweetsList.setAdapter(timelineAdapter);

        // Fires on each change to the adapter's data, such as a loaded page or a refresh, so the
        // empty-state layout tracks whether any tweets are present.
        this.timelineAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (timelineAdapter.isEmpty()) {
                    bindingHolder.getBinding().lyNoData.setVisibility(View.VISIBLE);
                } else {
                    bindingHolder.getBinding().lyNoData.setVisibility(View.GONE);
                }
            }
        });

        // Swipe refresh is enabled only while the list sits at its very top, so pulling down in
        // mid-list scrolls the list instead of reloading it.
        this.bindingHolder.getBinding().tweetsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean atTop = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // All three checks must hold: the list has children, the first position is shown,
                // and the first child is not shifted up. With the first item scrolled up 20 px its
                // top is -20, so atTop is false.
                atTop = bindingHolder.getBinding().tweetsList.getChildCount() > 0 &&
                    bindingHolder.getBinding().tweetsList.getFirstVisiblePosition() == 0 &&
                    bindingHolder.getBinding().tweetsList.getChildAt(0).getTop() >= 0;
                bindingHolder.getBinding().swipeRefresh.setEnabled(atTop);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
        });

        // Hides the loader shown in onViewCreated; this runs in that same call, right after the
        // adapter and listeners are attached.
        if (getSocialActivity() != null) {
            getSocialActivity().showLoader(false);
        }
    }

    /**
     * Requires loadTimeline to have run first, or timelineAdapter is null; the spinner stops on
     * success and on failure.
     */
    public void refresh() {
        this.timelineAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                bindingHolder.getBinding().swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failure(TwitterException exception) {
                // The spinner is stopped on failure too, so a failed reload does not leave it
                // spinning.
                exception.printStackTrace();
                bindingHolder.getBinding().swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Casts the host activity; a host that is not a SocialActivity throws ClassCastException here.
     */
    private SocialActivity getSocialActivity() {
        return (SocialActivity) getActivity();
    }

    /**
     * Holds the inflated binding so the anonymous callbacks can reach the views through the
     * bindingHolder field.
     */
    static class BindingHolder {
        private final FragmentSocialTwitterBinding binding;

        BindingHolder(FragmentSocialTwitterBinding binding){
            this.binding = binding;
        }

        public FragmentSocialTwitterBinding getBinding() {
            return binding;
        }
    }
}
