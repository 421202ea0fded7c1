/*
 * Shows a paged list of events that can be filtered by category, inside EventsActivity.
 * onCreateView builds the list and toolbar and then calls onLoadMore, which shows a loader and
 * runs fetchEvents 500 ms later. The repository answers through eventsListener. Its results go
 * through handleEventsResponse to displayEvents, which adds rows and builds the category chips
 * once. Scrolling near the end calls onLoadMore again through InfiniteScrollListener. A chip
 * change rebuilds the filter, resets paging, clears the rows and loads again. The isLoading flag,
 * the isDetached flag and the paginationController's fulfilled flag decide whether a request goes
 * out.
 */
package com.caltemex.features.events.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentEventsBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.events.fragments.adapters.EventsAllAdapter;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.EventCategory;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;

public class EventsListFragment extends BaseFragment implements EventClickListener, IRefreshListener,
        InfiniteScrollListener.OnLoadMoreListener{

    public static final String TAG = "EventsListFragment";
    private FragmentEventsBinding binding;
    /**
     * Set by onLoadMore and by a chip change, and cleared when a response is shown. While it is
     * true, chip taps are ignored, so a filter change cannot start during a page load.
     */
    private boolean isLoading;
    private InfiniteScrollListener scrollListener;
    private EventsAllAdapter adapter;
    private EventsResponse eventsResponse;
    private List<EventCategory> categories = new ArrayList<>();
    private String categoryFilter;
    /**
     * One controller serves every fetch. Its fulfilled flag stops onLoadMore and fetchEvents, and
     * resetPagination clears it again when the filter changes.
     */
    private final PaginationController paginationController = new PaginationController(1, 9);
    private EventsRepository repository;
    /**
     * Set in onDetach and never cleared. fetchEvents and the network callbacks check it so that
     * late results do not touch the views.
     */
    private boolean isDetached = false;

    public static EventsListFragment newInstance(){
        return new EventsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenOpened();
        // This loader appears before the view exists and is hidden by handleEventsResponse or
        // onEventsError.
        getEventsActivity().showLoader(true);
    }

    private void logScreenOpened() {
        Bundle params = new Bundle();
        params.putString("screenName", "eventsList");
        logAnalytics(params, "openScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false);
        // The repository and the adapter created in setupViews must exist before onLoadMore,
        // because onLoadMore reads the adapter and the delayed fetchEvents uses the repository.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
        setupViews();
        onLoadMore();
        return binding.getRoot();
    }

    private final EventsRepository.EventsListener eventsListener = new EventsRepository.EventsListener() {
        @Override
        public void onEventsReceived(EventsResponse eventsResponse) {
            if (isDetached) {
                AppLog.w(TAG, "getEvents: Services cancelled: " + isDetached);
            } else {
                handleEventsResponse(eventsResponse);
            }
        }

        @Override
        public void onEventsCacheRead(EventsResponse eventsResponse) {
            handleEventsResponse(eventsResponse);
        }

        @Override
        public void onEventsError(Integer errorCode) {
            if (!isDetached) {
                // A 401 logs the user out and a 409 restarts the app. Any other code, including
                // null, removes the loading footer, but only a non-null code replaces the list
                // with the connection-error panel. The loader is hidden in every case while the
                // fragment is attached.
                if (errorCode != null && errorCode == 401) {
                    getEventsActivity().launchLogoutEvent(true);
                } else if (errorCode != null && errorCode == 409) {
                    getEventsActivity().launchRestartEvent();
                } else {
                    binding.appBarPublicEvents.setVisibility(View.GONE);
                    setLoading(false);
                    if (errorCode != null) {
                        showConnectionError();
                    }
                    getEventsActivity().setFlagLoadingState(false);
                }
                getEventsActivity().showLoader(false);
            }
        }
    };

    private void handleEventsResponse(EventsResponse eventsResponse){
        setLoading(false);
        // These paging values are set to the same fixed values for every response, so the scroll
        // listener keeps asking for more. The real end is tracked by paginationController, which
        // onLoadMore checks first.
        scrollListener.setTotalItems(1000);
        scrollListener.setHasNextPage(true);
        scrollListener.setLoaded();
        if (eventsResponse != null) {
            this.eventsResponse = eventsResponse;
            hideEmptyState();
            binding.appBarPublicEvents.setVisibility(View.VISIBLE);
            displayEvents();
        } else {
            // A null response never reaches displayEvents, so isLoading has to be cleared here.
            showEmptyState();
            isLoading = false;
        }
        getEventsActivity().showLoader(false);
    }

    @Override
    public void onDetach() {
        isDetached = true;
        super.onDetach();
    }

    private void fetchEvents(){
        if (!isDetached && !paginationController.isFullFilled()) {
            AppLog.d(TAG, "getEvents from list fragment");
            // categoryFilter is null on the first load, which means no filter. After a chip change
            // it holds the joined chip names, or "" when no chip is selected.
            repository.getEvents(paginationController, "events", true, categoryFilter, eventsListener, null, null);
        }
    }

    private void displayEvents(){
        setLoading(false);
        if (eventsResponse != null) {
            // A non-empty page is appended. An empty page ends pagination and clears rows only
            // when no earlier page was loaded.
            if(eventsResponse.getEventList().size() > 0) {
                // A null next page means this is the last page, so onLoadMore stops after these
                // rows are added.
                if (eventsResponse.getPagination().getNextPage() == null) {
                    paginationController.setFullFilled(true);
                }
                adapter.addEventsData(eventsResponse.getEventList());
            } else {
                paginationController.setFullFilled(true);
                if (adapter.getItemCount() == 0) {
                    adapter.resetEvents();
                }
            }

            // Chips are built only from the first response that has categories. If that list is
            // null, setupChips collapses the app bar, categories stays null and the next response
            // tries again.
            if((categories == null) || (categories.size() == 0)) {
                categories = eventsResponse.getListCategories();
                setupChips(categories);
            }
            scrollListener.setLoaded();
            // Checked after the update, so the empty state appears only when no page has added any
            // rows.
            if (adapter.getItemCount() == 0) {
                showEmptyState();
            }
            isLoading = false;
        }
    }

    private void setupViews() {
        initRecyclerView();
        setupToolbar();
    }

    private void setupChips(List<EventCategory> categories) {
        if (categories != null) {
            binding.appBarPublicEvents.setExpanded(true);
            for (EventCategory category : categories) {
                ChipView item = new ChipView(getContext());
                item.setChipText(category.getName());
                item.setChipBackgroundColorEnabled(category.getColor());
                item.setChipBackgroundColorDisabled("#32000000");
                binding.chipLayout.chipGroup.addChipItem(item);
            }
            // Single selection: at most one chip is enabled at a time.
            binding.chipLayout.chipGroup.setMultiselectEnabled(false);
            binding.chipLayout.chipGroup.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
                @Override
                public void onChipsEnabledChanged(List<ChipView> list) {
                    // isLoading is set before the filter is applied, so another change that
                    // arrives during the reload is ignored.
                    if (!isLoading) {
                        isLoading = true;
                        applyChipFilter(list);
                    }
                }

                @Override
                public void onChipClicked(ChipView item) {
                    AppLog.d(TAG, "onChipClicked: Is loading: " + isLoading);
                    // When idle the click toggles the chip. During a load the click is handed back
                    // to the group through invalidateLastClick instead.
                    if (!isLoading) {
                        item.setEnabled(!item.isEnabled());
                    } else {
                        binding.chipLayout.chipGroup.invalidateLastClick();
                    }
                }
            });
        } else {
            binding.appBarPublicEvents.setExpanded(false);
        }
    }

    private void applyChipFilter(List<ChipView> list) {
        hideEmptyState();
        categoryFilter = "";
        resetPagination();
        // The category filter is the selected chip names joined with '|'
        if (list != null && list.size() > 0) {
            for (ChipView item : list) {
                categoryFilter += item.getChipText() + "|";
            }
        }
        if(categoryFilter.endsWith("|")) {
            categoryFilter = categoryFilter.substring(0, categoryFilter.length() - 1);
        }
        ((EventsAllAdapter)binding.rvEventsItems.getAdapter()).clearData();
        // Clearing the rows first leaves the adapter count at 0, so onLoadMore shows the activity
        // loader instead of a footer row.
        onLoadMore();
    }

    private void resetPagination(){
        // The fulfilled flag must be cleared here too, or onLoadMore would return at once after a
        // filter change.
        paginationController.withRestart(true);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        paginationController.setFullFilled(false);
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbEventsToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();

        binding.tbEventsToolbar.setNavigationOnClickListener(this::onNavigationClick);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.EVENT_LIST_TITLE).toUpperCase());

        Drawable upArrow = ContextCompat.getDrawable(getEventsActivity(), R.drawable.abc_ic_ab_back_material);
        assert upArrow != null;
        upArrow.setColorFilter(BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(getEventsActivity().getColor(R.color.appCrueColorPrimary),
                        BlendModeCompat.SRC_ATOP));
        actionBar.setHomeAsUpIndicator(upArrow);
        // The title color follows the dark mode setting so it stays readable on the toolbar.
        if(Global.isDarkModeEnabled(getEventsActivity())) {
            binding.tbEventsToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbEventsToolbar.setTitleTextColor(Color.BLACK);
        }
    }

    private void onNavigationClick(View view) {
        getEventsActivity().onBackPressed();
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested once the last page is marked, so scrolling past the end is ignored.
        if (paginationController.isFullFilled()) {
            return;
        }
        isLoading = true;
        // With rows already shown, a placeholder footer row signals loading. With no rows, the
        // activity's full-screen loader is used.
        if (adapter.getItemCount() != 0) {
            setLoading(true);
        } else {
            getEventsActivity().showLoader(true);
        }
        binding.rvEventsItems.scrollToPosition(adapter.getItemCount() - 1);
        // The fetch is posted 500 ms later. fetchEvents checks isDetached again because the
        // fragment may detach during the wait.
        new Handler().postDelayed(this::fetchEvents, 500);
    }

    @Override
    public void onAllItemsLoaded() {

    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getEventsActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvEventsItems.setVisibility(View.VISIBLE);
        scrollListener = new InfiniteScrollListener(mLayoutManager, this);
        scrollListener.setLoaded();
        binding.rvEventsItems.setLayoutManager(mLayoutManager);
        binding.rvEventsItems.addOnScrollListener(scrollListener);
        adapter = new EventsAllAdapter();
        adapter.setItemClickListener(this);
        binding.rvEventsItems.setAdapter(adapter);
    }

    private void showEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.rvEventsItems.setVisibility(View.GONE);
        AppLog.d(TAG, "setupRecyclerView: Events data empty!!");
    }

    private void hideEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rlNotFoundLayout.toggleNoDataPanel(false);
        binding.rvEventsItems.setVisibility(View.VISIBLE);
    }

    private void showConnectionError() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        // Passes this fragment as the refresh listener, so a retry from the panel comes back
        // through onRefreshView.
        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        binding.rvEventsItems.setVisibility(View.GONE);
        AppLog.w(TAG, "setupRecyclerView: Connection Error");
    }

    private void logWatchEvent(CalendarEvent calendarEvent) {
        Bundle params = new Bundle();
        params.putString("identifier", String.valueOf(calendarEvent.getId()));
        params.putString("access", "list");
        params.putString("screenName", "eventDetail");
        params.putString("name", calendarEvent.getTitle());
        logAnalytics(params, "watchEvent");
    }

    @Override
    public void onEventClick(CalendarEvent calendarEvent) {
        // Clicks are ignored while the activity reports a page load, which setLoading keeps in
        // step.
        if (getEventsActivity().allowClick() && !getEventsActivity().isFlagLoadingState()) {
            logWatchEvent(calendarEvent);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EVENT_DETAIL_KEY", calendarEvent);
            bundle.putString("EVENT_ORIGIN", "eventsList");
            NavigationManager.navigateToActivity(getActivity(), EventsDetailActivity.class, bundle, true);
        }
    }

    @Override
    public void onEventWidgetClick() {

    }

    @Override
    public void onRefreshView(Boolean... booleans) {
       // Fetches the next page again with the current filter and paging state, without resetting
       // them.
       fetchEvents();
    }

    private EventsActivity getEventsActivity(){
        return (EventsActivity) getActivity();
    }

    /**
     * A true value adds a null item that the adapter shows as a footer, and false removes it. The
     * flag is copied to the activity for onEventClick, and skipped if the fragment has no
     * activity.
     */
    private void setLoading(boolean isLoadingData) {
        if (isLoadingData) {
            adapter.addNullData();
        } else {
            adapter.removeNull();
        }
        if (getEventsActivity()!= null) {
            getEventsActivity().setFlagLoadingState(isLoadingData);
        }
    }
}
