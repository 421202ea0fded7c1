/*
 * Shows a paged list of attendances, loading pages through a shared view model and switching
 * between list, empty and no-connection views. When InfiniteScrollListener calls onLoadMore, a
 * placeholder row is added and, one second later, the page held in page is requested. The answer
 * arrives on the observed LiveData in onAttendancesLoaded, which removes the placeholder and
 * appends the items. Errors arrive on a separate LiveData as a code that decides between no
 * connection, empty, login or restarting the app. Clicking a row fetches its details and opens the
 * detail activity with them.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.utils.logs.AppLog;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendancesListBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymAttendance;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.fragments.attendances.adapters.SymAttendancesAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

public class SymAttendancesListFragment extends SymBaseFragment implements SymAttendancesAdapter.IAttendancesClickListener, InfiniteScrollListener.OnLoadMoreListener {
    public static final String TAG = SymAttendancesListFragment.class.getSimpleName();
    @Inject
    SymViewModelFactory viewModelFactory;
    private SymAttendancesListViewModel viewModel;
    private SymFragmentAttendancesListBinding binding;
    private SymAttendancesAdapter adapter;

    /**
     * Next page to request. It starts at 1 and advances only when a page with items arrives, so a
     * failed or empty request retries the same page.
     */
    private int page = 1;
    /**
     * The same controller object is handed to the view model on each request, with its block set
     * just before.
     */
    private final PaginationController paginationController = new PaginationController(1, 6);
    private InfiniteScrollListener scrollListener;
    /**
     * Set when a details answer arrives; openAttendanceDetails reads its creation timestamp.
     */
    private SymAttendance selectedAttendance;

    /**
     * Injection is skipped when the Symposium component is null, and viewModelFactory then stays
     * unset.
     */
    public SymAttendancesListFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public static SymAttendancesListFragment newInstance() {
        return new SymAttendancesListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity's ViewModelStore, so the view model and its LiveData outlive this
        // fragment's view and are shared with any fragment of that activity asking for the same
        // class.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), viewModelFactory).get(SymAttendancesListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_attendances_list, container, false);
        // setupRecyclerView runs first so that adapter and scrollListener exist before any
        // observed result uses them.
        setupRecyclerView();
        setupViews();
        observeViewModel();

        return binding.getRoot();
    }

    private void setupViews() {
        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);
        binding.tvTitleNoConnection.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimaryDark));

        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary)));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary));

        binding.tvTitleNoData.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary));

        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                retry();
            }
        });
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        scrollListener = new InfiniteScrollListener(linearLayoutManager, this);
        scrollListener.setLoaded();

        binding.rvAttendancesItems.setLayoutManager(linearLayoutManager);
        binding.rvAttendancesItems.addOnScrollListener(scrollListener);
        adapter = new SymAttendancesAdapter(getContext(), this);
        binding.rvAttendancesItems.setAdapter(adapter);
    }

    private void appendAttendances(SymAttendancesResponse response) {
        showListState();

        // page++ sets the block to the page just received, then advances it. After page 1 arrives,
        // the block is 1 and page becomes 2, which the next reloadAttendances requests.
        paginationController.setBlock(page++);

        adapter.addAttendances(response.attendances);
        scrollListener.setLoaded();
        scrollListener.setTotalItems(response.total);
    }

    private void reloadAttendances() {
        setLoading(true);
        // Scrolls to the last row, which is the placeholder when onLoadMore added one.
        binding.rvAttendancesItems.scrollToPosition(adapter.getItemCount() - 1);

        paginationController.setBlock(page);

        viewModel.getAttendances(paginationController);
    }

    private void observeViewModel() {
        // Only the LiveData returned by this first call is observed for list results. Later
        // requests from reloadAttendances reach onAttendancesLoaded only if their answers are
        // posted to this same LiveData.
        viewModel.getAttendances(paginationController).observe(getViewLifecycleOwner(), this::onAttendancesLoaded);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoader);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleErrorResponse);
    }

    private void onAttendancesLoaded(SymAttendancesResponse response) {
        showLoader(false);
        setLoading(false);

        // removeNull drops the placeholder row that onLoadMore added before the new items are
        // appended.
        adapter.removeNull();
        handleAttendancesResponse(response);
    }

    private void handleErrorResponse(Integer responseCode) {
        // A null code is ignored, so the error LiveData holding null changes nothing on screen.
        if (responseCode != null) {
            showLoader(false);
            setLoading(false);

            adapter.removeNull();
            scrollListener.setLoaded();

            AppLog.e(TAG, String.format("Error %d: %s", responseCode, SymResponseCode.getErrorMessage(getContext(), responseCode)));
            handleErrorCode(responseCode);
        }
    }

    private void handleAttendancesResponse(SymAttendancesResponse response) {
        // A null response or a null list is treated as a lost connection, not as an empty result.
        if (response != null && response.attendances != null) {
            if (response.attendances.size() > 0) {
                appendAttendances(response);
            } else if (adapter.getItemCount() == 0) {
                // An empty page shows the empty state only when no earlier pages are in the
                // adapter.
                showEmptyState();
            }
        } else {
            showNoConnectionState();
        }
    }

    private void handleErrorCode(int responseCode) {
        // -1 is the repository's code for no HTTP response. A 401 goes to login and a 409 restarts
        // the app. Any other code shows the empty state only when nothing is listed yet: a 500 on
        // page 1 shows empty, while a 500 on page 3 shows no connection in place of the loaded
        // list.
        if(responseCode == -1){
            showNoConnectionState();
        } else if (responseCode == 401){
            SymNavigationManager.getInstance(getCompatActivity()).goToLogin(getCompatActivity());
        } else if (responseCode == 409){
            SymNavigationManager.getInstance(getCompatActivity()).restartApp(getCompatActivity());
        } else if (adapter.getItemCount() == 0) {
            showEmptyState();
        } else {
            showNoConnectionState();
        }
    }

    private void retry() {
        // The page is requested 500 ms later by reloadAttendances.
        showListState();
        showLoader(true);
        // The no-argument Handler posts to the looper of the thread that calls retry, which is the
        // one running the click listener.
        new Handler().postDelayed(this::reloadAttendances, 500);
    }

    /**
     * Both this state and the no-connection state show rlNotFoundLayout and hide the list; only
     * the inner panel that is shown differs.
     */
    private void showEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.VISIBLE);

        binding.rlNoConnection.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.GONE);
    }

    private void showNoConnectionState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);

        binding.rlNoData.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.GONE);
    }

    private void showListState() {
        // Only the outer layout and the list are switched. rlNoData and rlNoConnection keep their
        // last visibility, hidden along with their parent.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.VISIBLE);
    }

// INTERFACES

    @Override
    public void onClickAttendance(SymAttendance attendance) {
        // Each click observes the new LiveData of its own request, which answers once; the
        // attendance is taken when its answer comes, so a later click can't lend it its date.
        viewModel.getAttendanceDetails(String.valueOf(attendance.id)).observe(getViewLifecycleOwner(), (response) -> {
            selectedAttendance = attendance;
            openAttendanceDetails(response);
        });
    }

    private void openAttendanceDetails(SymAttendanceDetailsResponse response) {
        // Nothing opens for a null response. Otherwise the full details response and the row's
        // creation timestamp travel in the bundle under the keys attendance and
        // attendance_created.
        if (response != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("attendance", response);
            bundle.putInt("attendance_created", selectedAttendance.createdTimestamp);

            SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymAttendanceActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        setLoading(true);
        // A placeholder row is added only when items are already listed.
        if (adapter.getItemCount() != 0) {
            adapter.addNullData();
        }

        binding.rvAttendancesItems.scrollToPosition(adapter.getItemCount() - 1);
        // reloadAttendances runs 1000 ms later and requests the page currently held in page.
        new Handler().postDelayed(this::reloadAttendances, 1000);
    }

    private void setLoading(boolean state) {
        // setFlagLoadingState comes from the base fragment, and this wrapper is the only place the
        // fragment calls it.
        setFlagLoadingState(state);
    }

    @Override
    public void onAllItemsLoaded() {}
}
