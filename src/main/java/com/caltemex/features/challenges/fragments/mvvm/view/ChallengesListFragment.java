/*
 * Shows a paged list of challenges inside a ChallengesActivity and loads the pages through
 * ChallengesRepository. onCreateView builds the list and toolbar, then calls onLoadMore, which the
 * InfiniteScrollListener also calls during scrolling. onLoadMore adds a null loading row and
 * schedules fetchChallenges. Each result goes through processChallenges, which removes the loading
 * row and appends the page to both the local list and the adapter. On error, the pagination block
 * is stepped back and the code leads to logout, restart or a not-found panel whose retry calls
 * onRefreshView. Tapping a challenge finishes the host and opens ChallengeDetailActivity.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengesBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengesListAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;

public class ChallengesListFragment extends BaseFragment implements IChallengesClickListener, IRefreshListener,
        InfiniteScrollListener.OnLoadMoreListener {

    public static final String TAG = "ChallengesListFragment";

    /**
     * Holds every challenge received, appended page by page and never cleared. It exists so
     * updateChallengeStatusById can find entries by id.
     */
    private final List<Challenge> challenges = new ArrayList<>();
    /**
     * Passed to the repository on every request. Once isFullFilled reports true, both onLoadMore
     * and fetchChallenges stop requesting.
     */
    private final PaginationController paginationController = new PaginationController(1, 9);
    private FragmentChallengesBinding binding;
    private InfiniteScrollListener scrollListener;
    private ChallengesListAdapter adapter;
    private ChallengesRepository repository;
    /**
     * Holds the latest page response. The header image is reloaded from it each time a page
     * arrives.
     */
    private ChallengesResponse response;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * fetchChallenges runs on that thread.
     */
    private final Handler fetchHandler = new Handler();
    /**
     * Posted and removed as the same instance, which lets onDestroyView's removeCallbacks cancel a
     * pending fetch.
     */
    private final Runnable fetchRunnable = this::fetchChallenges;

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreenOpen();
        // The activity loader appears before any view exists. Each result callback and the error
        // callback hide it again.
        getChallengesActivity().showLoader(true);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void trackScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesList");
        logAnalytics(bundle, "openScreen");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, container, false);
        //Inicializo servicio y variables
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        // When the factory returns null, the host is recreated but setup still continues, and
        // fetchChallenges then takes its null-repository branch.
        if (repository == null)
            getChallengesActivity().recreate();
        setupViews();
        // The first page is requested right away. setupViews must come first because onLoadMore
        // reads the adapter that setupRecyclerView creates.
        onLoadMore();
        return binding.getRoot();
    }

    private void setupViews() {
        setupRecyclerView();
        setupToolbar();
    }

    @Override
    public void onLoadMore() {
        if (paginationController.isFullFilled()) return;
        // The placeholder row is added only once items exist. For the first page, the activity
        // loader started in onCreate stands in for it.
        if (adapter.getItemCount() != 0) updateLoadingState(true);
        // Scrolls to the last adapter position, which is the new placeholder row when one was just
        // added.
        binding.rvChallengesActiveList.scrollToPosition(adapter.getItemCount() - 1);
        // Fetching runs one second later on the current thread's looper, so the loading row shows
        // before the request starts. onDestroyView removes it if the screen is left first.
        fetchHandler.postDelayed(fetchRunnable, 1000);
    }

    @Override
    public void onDestroyView() {
        fetchHandler.removeCallbacks(fetchRunnable);
        super.onDestroyView();
    }

    /**
     * Nothing happens here. Further loading is stopped only by the
     * paginationController.isFullFilled checks.
     */
    @Override
    public void onAllItemsLoaded() {

    }

    /**
     * true appends a null placeholder row to the adapter and false removes it. The flag is
     * mirrored on the activity, where onClickChallenge reads it to ignore taps during a load.
     */
    private void updateLoadingState(boolean isLoading) {
        if (isLoading) {
            adapter.addNullData();
        } else {
            adapter.removeNull();
        }
        getChallengesActivity().setFlagLoadingState(isLoading);
    }

    private void setupToolbar() {
        // The back navigation option is enabled only when the host is not HomeActivity.
        CollapsingToolbarConfigurator.setupToolbar(
                getChallengesActivity(),
                binding.challengesCollapsingToolbar,
                binding.challengesAppBar,
                binding.toolbarChallenges,
                binding.imgCurvedToPublicChallenges,
                getString(R.string.CHALLENGES).toUpperCase(),
                80.0f,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                this::onToolbarOffsetChanged,
                !(getCompatActivity() instanceof HomeActivity),
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE
        );

        // Icono de nav / back
        Drawable upArrow = ResourcesCompat.getDrawable(getChallengesActivity().getResources(),
                R.drawable.abc_ic_ab_back_material, getChallengesActivity().getTheme());
        assert upArrow != null;
        // The up arrow is always tinted white here. requireNonNull throws if the host has no
        // support action bar.
        upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.WHITE, BlendModeCompat.SRC_ATOP));
        Objects.requireNonNull(getChallengesActivity().getSupportActionBar())
                .setHomeAsUpIndicator(upArrow);


        // Titles are forced to white only outside dark mode. In dark mode, whatever the
        // configurator set is kept.
        if (!Global.isDarkModeEnabled(getChallengesActivity())) {
            binding.challengesCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.challengesCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    private void onToolbarOffsetChanged(AppBarLayout v, int offset) {
        // A positive offset makes the toolbar transparent. Zero or a negative offset replaces that
        // with the colorBackgroundAttr value.
        if (offset > 0) {
            binding.toolbarChallenges.setBackgroundColor(Color.TRANSPARENT);
        } else {
            int colorBackgroundAttr = android.R.attr.colorBackground;
            binding.toolbarChallenges.setBackgroundColor(colorBackgroundAttr);
        }
    }

    /**
     * Reads this.response, so it must run only after a non-null response has been stored, as
     * processChallenges does.
     */
    private void loadHeaderImage() {
        BitmapsUtils.GlideLoadImage(
                getChallengesActivity().getApplicationContext(),
                this.response.getHeaderImage(),
                null,
                binding.challengesListImgHeader,
                null,
                null,
                true,
                true,
                null
        );
    }

    /**
     * Recuperamos el listado de retos de la API
     */
    private void fetchChallenges() {
        // Checked again at run time because the pagination state can change between scheduling and
        // the delayed run.
        if (paginationController.isFullFilled()) return;
        AppLog.d(TAG, "mCancelServices from list fragment");
        if (repository != null) {
            repository.getChallenges(paginationController, new ChallengesRepository.ChallengesListener() {
                // Network and cache results are handled the same way. If both arrive for one
                // request, the page is appended twice. A result that arrives after the screen is
                // left is dropped.
                @Override
                public void onChallengesReceived(ChallengesResponse challengesResponse) {
                    // If the fragment is no longer attached, the page is dropped and the loader is
                    // left alone.
                    if (getActivity() == null) return;
                    processChallenges(challengesResponse);
                    getChallengesActivity().showLoader(false);
                }

                @Override
                public void onChallengesCacheRead(ChallengesResponse challengesResponse) {
                    if (getActivity() == null) return;
                    processChallenges(challengesResponse);
                    getChallengesActivity().showLoader(false);
                }

                @Override
                public void onChallengesError(int code, String errorMessage) {
                    if (getActivity() == null) return;
                    // The failed page is handed out again, so the retry asks for it once more.
                    paginationController.setBlock(paginationController.getPagination().getBlock() - 1);
                    getChallengesActivity().showLoader(false);
                    updateLoadingState(false);
                    getChallengesActivity().showLoader(false);
                    handleChallengesError(errorMessage, code);
                }
            });
        } else {
            // Without a repository, it shows a toast, records the situation to Crashlytics with
            // custom keys, and recreates the host activity.
            NavigationManager.showCustomToast(getChallengesActivity(), getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey("APP_BEHAVIOR", "go to getChallengesActivity().recreate()")
                    .addCustomKey("APP_BEHAVIOR2", "shown message " + getString(R.string.OTHER_ERROR))
                    .logException("LogicAnalyticsError", "getChallenges()->Injected Challeges Repo from Factory is null()");
            getChallengesActivity().recreate();
            AppLog.e(TAG, "getChallenges: Challenges Repository is NULL, so can't get data from service!! the repo couldn't be injected!!");
        }
    }

    /**
     * A null message always shows the not-found view, whatever the code is.
     */
    private void handleChallengesError(String errorMessage, int code) {
        // With a message present, 401 triggers logout, 409 triggers restart, and any other code
        // shows the not-found panel.
        if (errorMessage != null) {
            if (code == 401) {
                getChallengesActivity().launchLogoutEvent(true);
            } else if (code == 409) {
                getChallengesActivity().launchRestartEvent();
            } else {
                showNotFound();
            }
        } else {
            showNotFound();
        }
    }

    private void showNotFound() {
        binding.rvChallengesActiveList.setVisibility(View.GONE);
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        // The not-found panel receives this fragment as its refresh listener, so its retry action
        // calls onRefreshView.
        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
    }

    private void processChallenges(ChallengesResponse response) {
        /**Recuperamos el listado de retos y lo cargamos en la vista*/
        try {
            // The placeholder row is removed before the new page is appended, so the new items
            // follow directly after the existing ones.
            updateLoadingState(false);
            this.response = response;
            if (this.response != null) {
                loadHeaderImage();
                // The same page goes into the local list, which serves id lookups, and into the
                // adapter, which drives what is shown.
                challenges.addAll(this.response.getChallenges());
                adapter.addChallenges(this.response.getChallenges());
                // Marks the current load as done so the scroll listener can trigger the next page.
                // The listener also gets the server's total item count.
                scrollListener.setLoaded();
                scrollListener.setTotalItems(this.response.getPagination().getTotalCount());
                // Since the placeholder row was already removed, a zero count here means no
                // challenges have arrived at all.
                if (adapter.getItemCount() == 0) showEmptyState();
            } else {
                showEmptyState();
            }
        } catch (Exception ex) {
            // Any exception while applying the page shows the not-found layout with both the
            // no-connection and no-data panels.
            AppLog.e(TAG, "processChallenges: " + ex.getMessage());
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            showEmptyState();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getChallengesActivity(),
                RecyclerView.VERTICAL, false);
        // Starts with the list visible and the not-found layout hidden. The scroll listener is
        // marked loaded before it is attached, the same state processChallenges leaves it in after
        // each page.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvChallengesActiveList.setLayoutManager(layoutManager);
        binding.rvChallengesActiveList.setVisibility(View.VISIBLE);
        scrollListener = new InfiniteScrollListener(layoutManager, this);
        scrollListener.setLoaded();
        binding.rvChallengesActiveList.addOnScrollListener(scrollListener);
        adapter = new ChallengesListAdapter(getChallengesActivity(), this);
        binding.rvChallengesActiveList.setAdapter(adapter);
    }

    private void showEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.rvChallengesActiveList.setVisibility(View.GONE);
    }

    /**
     * Marks every stored challenge with this id as in the pocket, including duplicates left by a
     * page appended twice. It then redraws the whole list.
     */
    public void updateChallengeStatusById(Integer id) {
        for (Challenge challenge : challenges) {
            if (challenge.getId().equals(id))
                challenge.setPocket(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshView(Boolean... active) {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvChallengesActiveList.setVisibility(View.VISIBLE);
        fetchChallenges();
    }

    private void logChallengeWatch(Challenge challenge) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", String.valueOf(challenge.getAnswerType()));
        bundle.putString("access", "list");
        logAnalytics(bundle, "watchChallenge");
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onClickChallenge(Challenge challenge) {
        // Taps are ignored unless the activity allows clicks and no page is loading.
        if (getChallengesActivity().allowClick()) {
            // No permitir seguir clickando si estamos cargando o refrescando datos
            if (getChallengesActivity().isFlagLoadingState()) return;
            logChallengeWatch(challenge);
            // The list activity is finished before ChallengeDetailActivity is started, with
            // request code 1. The detail receives the challenge under CHALLENGES_DETAIL_KEY and
            // its origin under CHALLENGE_ORIGIN.
            getChallengesActivity().finish();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CHALLENGES_DETAIL_KEY", challenge);
            bundle.putString("CHALLENGE_ORIGIN", "challengesList");
            NavigationManager.navigateToActivityForResult(getChallengesActivity(), ChallengeDetailActivity.class, bundle, 1);
        }
    }


    /**
     * Returns null once the fragment is detached, and throws ClassCastException if the host is not
     * a ChallengesActivity.
     */
    private ChallengesActivity getChallengesActivity() {
        return (ChallengesActivity) getActivity();
    }

}
