/*
 * Shows one page of events as a horizontal strip inside a host screen, with a "see all" link that
 * opens EventsActivity. The view is created first, then onViewCreated requests events through
 * eventsListener. A non-empty result builds a fresh adapter and shows the strip; a null or empty
 * result hides the whole widget. Error codes 401 and 409 are passed to the activity, and other
 * codes show an error panel whose retry asks the repository again.
 */
package com.caltemex.features.events.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.EventsWidgetLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.events.fragments.adapters.EventsWidgetAdapter;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

@Singleton
public class EventsWidgetFragment extends BaseFragment implements EventClickListener {

    public static final String TAG = "EventsWidget";
    private EventsWidgetLayoutBinding binding;
    private EventsResponse eventsResponse;
    private BaseItem widgetItem;
    /**
     * The first load uses this controller as it is, while retryLoad calls withRestart(true) on it
     * before requesting again.
     */
    private final PaginationController paginationController = new PaginationController(1,9);
    private EventsRepository repository;

    /**
     * The stored widget item only supplies the title text in bindEventsList.
     */
    public static EventsWidgetFragment newInstance(BaseItem widget) {
        EventsWidgetFragment fragment = new EventsWidgetFragment();
        fragment.setWidget(widget);
        return fragment;
    }

    public void setWidget(BaseItem item) {
        this.widgetItem = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.events_widget_layout, container, false);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The not-found panel is hidden before the load so that it appears only when an error
        // comes back.
        binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
        loadEvents();
    }

    private void loadEvents() {
        binding.frameEventsLoader.imgLoader.setVisibility(View.VISIBLE);
        AppLog.d(TAG, "getEvents");
        // A null category filter loads events from every category.
        repository.getEvents(paginationController, "events", true, null, eventsListener, null, null);
    }

    private final EventsRepository.EventsListener eventsListener = new EventsRepository.EventsListener() {
        @Override
        public void onEventsReceived(EventsResponse _eventsResponse) {
            handleEventsResponse(_eventsResponse);
        }

        @Override
        public void onEventsCacheRead(EventsResponse _eventsResponse) {
            handleEventsResponse(_eventsResponse);
        }

        @Override
        public void onEventsError(Integer errorCode) {
            // The loader is hidden first, so it disappears on every error path.
            binding.frameEventsLoader.imgLoader.setVisibility(View.INVISIBLE);
            if (errorCode != null) {
                if (errorCode == 401) {
                    ((BaseActivity)getCompatActivity()).launchLogoutEvent(true);
                } else if(errorCode == 409) {
                    ((BaseActivity)getCompatActivity()).launchRestartEvent();
                } else {
                    binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
                    // retryLoad matches the panel's refresh callback through its Boolean varargs,
                    // which it ignores.
                    binding.frameEventsLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this::retryLoad);
                    binding.txtWidgetSeeAllEvents.setVisibility(View.INVISIBLE);
                    binding.rvEvents.setVisibility(View.GONE);
                }
            } else {
                // A null error code shows no panel and brings back the list and the "see all"
                // link.
                binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                binding.txtWidgetSeeAllEvents.setVisibility(View.VISIBLE);
                binding.rvEvents.setVisibility(View.VISIBLE);
            }
        }

        private void retryLoad(Boolean... booleans) {
            AppLog.d(TAG, "getEvents");
            repository.getEvents(paginationController.withRestart(true), "events", true, null, eventsListener, null, null);
        }

        private void handleEventsResponse(EventsResponse _eventsResponse) {
            // Only a list with at least one event is shown. A null response, a null list or an
            // empty list collapses the whole widget.
            if(_eventsResponse != null && _eventsResponse.getEventList() != null && _eventsResponse.getEventList().size() > 0) {
                // If the fragment has lost its activity, the response is dropped, but the loader
                // is still hidden below.
                if(getActivity() != null) {
                    binding.rlEventsWidget.setVisibility(View.VISIBLE);
                    binding.rvEvents.setVisibility(View.VISIBLE);
                    binding.txtWidgetSeeAllEvents.setVisibility(View.VISIBLE);
                    binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                    eventsResponse = _eventsResponse;
                    bindEventsList();
                }
            } else {
                binding.rlEventsWidget.setVisibility(View.GONE);
            }
            binding.frameEventsLoader.imgLoader.setVisibility(View.INVISIBLE);
        }

        private void bindEventsList() {
            // A new adapter is built for each response and replaces the previous one on the list.
            EventsWidgetAdapter eventsWidgetAdapter = new EventsWidgetAdapter(getActivity(), eventsResponse.getEventList());
            eventsWidgetAdapter.setEventClickListener(EventsWidgetFragment.this);
            binding.rvEvents.setAdapter(eventsWidgetAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // Two items are prefetched for this horizontal list as it is about to scroll into
            // view.
            mLayoutManager.setInitialPrefetchItemCount(2);
            binding.rvEvents.setLayoutManager(mLayoutManager);

            // The layout's default title stays unless the widget item supplies a name.
            if (widgetItem!= null && widgetItem.getName()!= null) {
                binding.txtWidgetTitle.setText(widgetItem.getName());
            }
            // The link's accessibility description joins the "see more" text and the events title.
            binding.txtWidgetSeeAllEvents.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.EVENT_LIST_TITLE));
            binding.txtWidgetSeeAllEvents.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    Bundle bundle = new Bundle();
                    // Passes the key "events" under mBaseInfoItem to EventsActivity, with both
                    // other fields null.
                    bundle.putParcelable("mBaseInfoItem", new BaseItem(null, null, "events"));
                    NavigationManager.navigateToActivity(getActivity(), EventsActivity.class, bundle, true);
                }
            });
        }
    };

    private void logWatchEvent(CalendarEvent calendarEvent) {
        Bundle params = new Bundle();
        params.putString("identifier", String.valueOf(calendarEvent.getId()));
        params.putString("access", "widget");
        params.putString("screenName", "eventDetail");
        params.putString("name", calendarEvent.getTitle());
        logAnalytics(params, "watchEvent");
    }

    @Override
    public void onEventClick(CalendarEvent calendarEvent) {
        // There is no loading-state check here: every click logs the view event and opens the
        // detail screen with origin "eventsWidget".
        logWatchEvent(calendarEvent);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EVENT_DETAIL_KEY", calendarEvent);
        bundle.putString("EVENT_ORIGIN", "eventsWidget");
        NavigationManager.navigateToActivity(getActivity(), EventsDetailActivity.class, bundle, true);
    }

    @Override
    public void onEventWidgetClick() {

    }
}
