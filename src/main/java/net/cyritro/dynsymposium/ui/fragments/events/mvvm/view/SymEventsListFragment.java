/*
 * Shows a paged, searchable and filterable list of events, taking data from SymEventsListViewModel
 * and drawing rows with SymEventsListAdapter. Reaching the end of the list calls onLoadMore, which
 * adds a loading row and, after a delay, fetchEvents asks the view model for the current block
 * with the search text and the selected type and category ids. Results and errors reach
 * handleEventsResponse and handleError through LiveData observed in observeViewModel. Search and
 * filter changes reset pagination and clear the list before reloading. The block counter, the
 * paginator and the base fragment's loading flag are shared by these paths, and the flag blocks
 * event taps while a fetch runs.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.utils.logs.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventsListBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.fragments.events.adapters.SymEventsListAdapter;
import net.cyritro.dynsymposium.ui.fragments.events.interfaces.SymISearchListener;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsListFragment extends SymBaseFragment implements SymEventsListAdapter.IEventsClickListener, SymISearchListener,
        InfiniteScrollListener.OnLoadMoreListener {

    public final String TAG = SymEventsListFragment.class.getSimpleName();

    private SymEventsListAdapter adapter;
    private InfiniteScrollListener scrollListener;

    private SymFragmentEventsListBinding binding;
    private SymEventsListViewModel viewModel;

    // Pagination
    private int block = 1;
    /**
     * The block counter starts at 1, moves forward in appendEvents and is reset in resetList;
     * fetchEvents copies it into this paginator before each request.
     */
    private final PaginationController paginator = new PaginationController(block, 6);

    // Data for advanced search
    private String searchQuery = null;
    /**
     * Full category list taken from the first response that has categories, used to turn selected
     * names into ids.
     */
    private List<SymEventCategory> categories;
    private List<SymEventType> types;
    /**
     * Ids sent with each request; rebuilt from names whenever the selection changes.
     */
    private final List<String> categoryIds = new ArrayList<>();
    private final List<String> typeIds = new ArrayList<>();
    @Inject
    SymViewModelFactory viewModelFactory;

    /**
     * Injection happens only when the component exists; otherwise viewModelFactory stays null.
     */
    public SymEventsListFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public static SymEventsListFragment newInstance() {
        return new SymEventsListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        categories = new ArrayList<>();
        types = new ArrayList<>();
        // The view model is scoped to this fragment and reset on every creation, before any
        // observer is attached.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SymEventsListViewModel.class);
        viewModel.reset();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_events_list, container, false);

        // The recycler view is set up before observing, because the observers use the adapter and
        // scroll listener.
        setupNoConnectionLayout();
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    private void setupNoConnectionLayout() {
        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);
        binding.tvTitleNoConnection.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimaryDark));
        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary)));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary));
        binding.tvTitleNoData.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary));
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                reloadEvents();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        scrollListener = new InfiniteScrollListener(linearLayoutManager, this);
        scrollListener.setLoaded();
        binding.rvNextEventsItems.setLayoutManager(linearLayoutManager);
        binding.rvNextEventsItems.addOnScrollListener(scrollListener);
        adapter = new SymEventsListAdapter(getActivity(), this);
        binding.rvNextEventsItems.setAdapter(adapter);
    }

    /**
     * block++ hands the current value to the paginator and then advances it; with block 1 the
     * paginator gets 1 and the next fetchEvents requests block 2.
     */
    private void appendEvents(SymEventsResponse data) {
        showList();
        paginator.setBlock(block++);
        adapter.addEvents(data.events);
        scrollListener.setLoaded();
        scrollListener.setTotalItems(data.total);
    }

    /**
     * The list scrolls to its last row so a trailing loading row stays visible during the request.
     */
    private void fetchEvents() {
        if (viewModel == null) {
            return;
        }
        setLoadingFlag(true);
        binding.rvNextEventsItems.scrollToPosition(adapter.getItemCount() - 1);
        paginator.setBlock(block);
        viewModel.getEvents(paginator, searchQuery, null, typeIds, categoryIds);
    }

    private void observeViewModel() {
        // This first call starts the initial load and gives the LiveData that is observed;
        // fetchEvents does not observe the value returned by its later calls.
        viewModel.getEvents(paginator, searchQuery, null, typeIds, categoryIds).observe(getViewLifecycleOwner(), this::handleEventsResponse);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoader);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
    }

    /**
     * The trailing placeholder is removed before new rows are appended, so it does not end up
     * between pages.
     */
    private void handleEventsResponse(SymEventsResponse response) {
        showLoader(false);
        setLoadingFlag(false);
        adapter.removeNull();
        processResponse(response);
    }

    private void handleError(Integer errorCode) {
        // A null code does nothing; otherwise the loading state is cleared and the scroll listener
        // is released so a later scroll can try again.
        if (errorCode != null) {
            AppLog.e(TAG, String.format("Error %d: %s", errorCode, SymResponseCode.getErrorMessage(getContext(), errorCode)));
            showLoader(false);
            setLoadingFlag(false);
            adapter.removeNull();
            scrollListener.setLoaded();
            handleErrorCode(errorCode);
        }
    }

    private void processResponse(SymEventsResponse response) {
        // A null response or null event list counts as no connection, while an empty page leaves
        // an existing list as it is.
        if (response != null && (response.events != null)) {
            if (response.events.size() > 0) {
                appendEvents(response);
            } else if (adapter.getItemCount() == 0) {
                // An empty page shows no data only when no earlier pages are in the list.
                showNoData();
            }
        } else {
            showNoConnection();
        }

        // Filters are updated when the response carries any categories or any types.
        if (response != null && ((response.eventCategories != null && response.eventCategories.size() > 0) || (response.eventTypes != null && response.eventTypes.size() > 0))) {
            updateFilters(response);
        }
    }

    /**
     * -1 comes from a failed call; 401 leads to login, 409 restarts the app, and other codes show
     * no-data on an empty list or no-connection otherwise.
     */
    private void handleErrorCode(int errorCode) {
        if (errorCode == -1) {
            showNoConnection();
        } else if (errorCode == 401) {
            SymNavigationManager.getInstance(getCompatActivity()).goToLogin(getCompatActivity());
        } else if (errorCode == 409) {
            SymNavigationManager.getInstance(getCompatActivity()).restartApp(getCompatActivity());
        } else {
            if (adapter.getItemCount() == 0) {
                showNoData();
            } else {
                showNoConnection();
            }
        }
    }

    private void updateFilters(SymEventsResponse response) {
        // Lists are taken only while still empty, so later responses do not replace filters
        // already received.
        if (categories == null || categories.size() == 0) {
            categories = response.eventCategories;
        }
        if (types == null || types.size() == 0) {
            types = response.eventTypes;
        }
        // Filters are passed on only when the host is a SymEventsActivity.
        if (getActivity() instanceof SymEventsActivity) {
            ((SymEventsActivity) getActivity()).setFilters(categories, types);
        }
    }

    private void resetList() {
        // The block counter is read back after the restart so it agrees with the paginator's
        // starting block.
        paginator.withRestart(true);
        block = paginator.getPagination().getBlock();
        adapter.removesAll();
    }

    private void reloadEvents() {
        showList();
        showLoader(true);
        // The fetch is delayed so the loader shows first; it is skipped if the fragment has been
        // destroyed meanwhile.
        new Handler().postDelayed(this::fetchEvents, 500);
    }

    /**
     * The no-data, no-connection and list views are mutually exclusive, and the not-found
     * container wraps the first two.
     */
    private void showNoData() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.GONE);
        binding.rvNextEventsItems.setVisibility(View.GONE);
    }

    private void showNoConnection() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.GONE);
        binding.rvNextEventsItems.setVisibility(View.GONE);
    }

    /**
     * Hides the not-found container without changing which of its children is visible.
     */
    private void showList() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvNextEventsItems.setVisibility(View.VISIBLE);
    }

    // LISTENERS

    @Override
    public void onClickEvent(SymEvent event) {
        // Taps are ignored while a fetch runs or when allowClick refuses; each accepted tap
        // observes a new details request tied to the view lifecycle.
        if (allowClick() && !isFlagLoadingState()) {
            viewModel.getEventDetails(String.valueOf(event.id)).observe(getViewLifecycleOwner(), this::openEventDetails);
        }
    }

    private void openEventDetails(SymEventDetailsResponse response) {
        // Only the first event of the details response is passed on, as a Serializable under the
        // key "event".
        if (response != null && (response.events.size() > 0)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("event", response.events.get(0));
            SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymEventDetailsActivity.class, bundle);
        }
    }

    /**
     * The placeholder is added only when rows already exist, so the first load shows no progress
     * row, and the fetch follows after 1000 ms.
     */
    @Override
    public void onLoadMore() {
        setLoadingFlag(true);
        if (adapter.getItemCount() != 0) {
            adapter.addNullData();
        }
        binding.rvNextEventsItems.scrollToPosition(adapter.getItemCount() - 1);
        new Handler().postDelayed(this::fetchEvents, 1000);
    }

    private void setLoadingFlag(boolean value) {
        setFlagLoadingState(value);
    }

    @Override
    public void onAllItemsLoaded() {
        // Not implemented
    }

    /**
     * Empty text clears the search and text of three or more characters searches; "ab" only shows
     * a hint toast for 1500 ms, while "abc" resets and reloads the list.
     */
    @Override
    public void onSearch(String text) {
        if (text.length() == 0 || text.length() >= 3) {
            searchQuery = StringUtils.isEmptyOrNull(text) ? null : text;
            // The no-data title is set beforehand so an empty result reads as no results for a
            // query and as no events otherwise.
            binding.rlNoData.setVisibility(View.VISIBLE);
            binding.tvTitleNoData.setText(!StringUtils.isEmptyOrNull(searchQuery) ? getString(com.caltemex.R.string.SYMP2_NO_RESULTS) : getString(com.caltemex.R.string.SYMP2_NO_EVENTS));
            resetList();
            reloadEvents();
        } else {
            SymNavigationManager.getInstance(getActivity()).showCustomToast(getCompatActivity(), getString(com.caltemex.R.string.SYMP2_HELP), 1500);
        }
    }

    @Override
    public void onChangeCategoriesSelected(List<String> categories) {
        // Selected names are matched against the known categories, so a name not in that list adds
        // no id.
        categoryIds.clear();
        for (SymEventCategory category : this.categories) {
            if (categories.contains(category.name)) {
                categoryIds.add(category.id);
            }
        }
        resetList();
        reloadEvents();
    }

    @Override
    public void onChangeTypesSelected(List<String> types) {
        typeIds.clear();
        for (SymEventType type : this.types) {
            if (types.contains(type.name)) {
                // Type ids are numeric and are turned into strings for the request.
                typeIds.add(String.valueOf(type.id));
            }
        }
        resetList();
        reloadEvents();
    }

    /**
     * Empties and detaches the adapter and drops the filters and view model; with the view model
     * null, any fetch still pending returns at once.
     */
    private void clearReferences() {
        if (binding != null && binding.rvNextEventsItems.getAdapter() != null) {
            ((SymEventsListAdapter) Objects.requireNonNull(binding.rvNextEventsItems.getAdapter())).removesAll();
            binding.rvNextEventsItems.setAdapter(null);
        }

        categories = null;
        types = null;
        viewModel = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
    }
}
