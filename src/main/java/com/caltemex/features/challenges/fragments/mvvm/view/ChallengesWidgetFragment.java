/*
 * Loads a page of challenges and shows them as a horizontal strip. With no current challenge it is
 * a general list with a see-all link; when a current challenge is passed in, it lists other
 * challenges to take part in. onCreateView binds the layout and reads the arguments, and
 * onViewCreated starts the load with the loader showing. The listener sends both cached and
 * network results into one handler that rebuilds the adapter, and turns error codes into a logout,
 * a restart or a retry panel. Tapping an item logs it and opens its detail screen, first closing a
 * detail screen that is already open.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.ChallengesWidgetLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengesWidgetAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

@Singleton
public class ChallengesWidgetFragment extends BaseFragment implements IChallengesClickListener, IRefreshListener {

    public static final String TAG = "ChallengesWidget";
    public static final int MAX_CHALLENGES_IN_WIDGET = 9;
    private ChallengesWidgetLayoutBinding binding;
    /**
     * Starts from the arguments but is overwritten by every listener callback, including with
     * null.
     */
    @Nullable
    private ChallengesResponse response;
    /**
     * When set, the header switches to the "others" title and hides see-all, and a list of exactly
     * one challenge is not shown at all.
     */
    @Nullable
    private Challenge challenge;
    private ChallengesRepository repository;
    /**
     * Built with 1 and MAX_CHALLENGES_IN_WIDGET and shared by every load; the retry panel passes
     * withRestart(true), while onRefreshView reuses it unchanged.
     */
    private final PaginationController pagination = new PaginationController(1, MAX_CHALLENGES_IN_WIDGET);
    /**
     * Kept in a field so that retryChallenges can pass the same listener to the repository again.
     */
    private final ChallengesRepository.ChallengesListener challengesListener =
            new ChallengesRepository.ChallengesListener() {
        @Override
        public void onChallengesReceived(ChallengesResponse challenges) {
            handleChallengesResponse(challenges);
        }

        // Cache results go through the same handler, so when both the cache and the network
        // answer, the list and its adapter are rebuilt twice.
        @Override
        public void onChallengesCacheRead(ChallengesResponse challenges) {
            handleChallengesResponse(challenges);
        }

        @Override
        public void onChallengesError(int code, String message) {
            // 401 asks the host BaseActivity to log out and 409 asks it to restart. Any other code
            // shows the retry panel if a message came with it, and otherwise keeps the list
            // visible. The loader is hidden in every case.
            if (code == 401) {
                AppLog.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                if (getCompatActivity() != null) {
                    ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
                }
            } else if (code == 409) {
                AppLog.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                if (getCompatActivity() != null) {
                    ((BaseActivity) getCompatActivity()).launchRestartEvent();
                }
            }else if (message != null){
                binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
                // The retry button reloads from a restarted pagination; the Boolean array it
                // receives is ignored.
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, v -> retryChallenges(v));
                binding.rvChallenges.setVisibility(View.GONE);
            }else{
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                binding.rvChallenges.setVisibility(View.VISIBLE);
            }
            binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
        }

        private void retryChallenges(final Boolean[] v) {
            repository.getChallenges(pagination.withRestart(true), challengesListener);
        }

        private void handleChallengesResponse(ChallengesResponse challenges) {
        response = challenges;
            // Trace: with no current challenge, any non-empty list is shown; with a current
            // challenge, a list of one hides the widget and a list of two shows it. A null
            // response or a null list also hides it.
            if (challenges != null && challenges.getChallenges() != null &&
                    challenges.getChallenges().size() > 0 && (challenge == null || challenges.getChallenges().size() != 1)) {
                // Without an attached activity the widget's visibility is left as it was, since
                // setupHeaderTitle needs the activity for its resources.
                if (getCompatActivity() != null) {
                    binding.rlWidgetChallenges.setVisibility(View.VISIBLE);
                    setupHeaderTitle();
                    setupChallengesList();
                    binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                    binding.rvChallenges.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rlWidgetChallenges.setVisibility(View.GONE);
            }
            binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
        }

        private void setupChallengesList() {
            binding.rlWidgetChallenges.setVisibility(View.VISIBLE);
            binding.fmNotFoundLoader.imgLoader.setVisibility(View.GONE);
            // setInitialPrefetchItemCount(2) lets RecyclerView prefetch two items when this
            // horizontal list is nested inside another scrolling list.
            LinearLayoutManager lManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            lManager.setInitialPrefetchItemCount(2);
            binding.rvChallenges.setLayoutManager(lManager);
            // A new adapter is built on every response, from the current response and challenge,
            // with this fragment receiving the clicks.
            binding.rvChallenges.setAdapter(new ChallengesWidgetAdapter(getCompatActivity(), response, challenge,
                    ChallengesWidgetFragment.this));
            // Solo hacemos notify si el Adapter del RV no es null.
            if (binding.rvChallenges.getAdapter() != null) {
                binding.rvChallenges.getAdapter().notifyDataSetChanged();
            }
        }

        private void setupHeaderTitle() {
            // response is non-null here, because handleChallengesResponse only calls this method
            // after checking it.
            if (challenge != null && response.getChallenges().size() > 1) {
                binding.txtWidgetSeeAllChallenges.setVisibility(View.GONE);
                binding.txtWidgetTitleChallenges.setText(getCompatActivity().getResources().
                        getString(R.string.CHALLENGE_TAKE_PART_OTHERS_TITLE));
            } else if (challenge == null) {
                binding.txtWidgetTitleChallenges.setText(getCompatActivity().getResources().getString(R.string.CHALLENGES));
                binding.txtWidgetSeeAllChallenges.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) +
                        " " + getString(R.string.CHALLENGES));
                // See-all opens the full challenges screen, passing a BaseItem tagged
                // "challenges".
                binding.txtWidgetSeeAllChallenges.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mBaseInfoItem", new BaseItem(null, null, "challenges"));
                        NavigationManager.navigateToActivity(getActivity(), ChallengesActivity.class, bundle, true);
                    }
                });
            } else {
                binding.rlWidgetChallenges.setVisibility(View.GONE);
            }
        }
    };

    public static ChallengesWidgetFragment newInstance() {
        return new ChallengesWidgetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container ,
                             Bundle savedInstanceState) {
        // The repository must exist before onViewCreated starts the first load.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.challenges_widget_layout, container, false);
        // The not-found panel starts invisible, so only the loader shows until the first callback
        // arrives.
        binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
        parseArguments();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeChallengesData();
    }

    /**
     * Missing keys leave both fields null, which gives the general list mode.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("ChallengesResponse")) {
                response = arguments.getParcelable("ChallengesResponse");
            }
            if (arguments.containsKey("Challenge")) {
                challenge = arguments.getParcelable("Challenge");
            }
        } else {
            AppLog.w(TAG, "parseArguments: NO WIDGET ARGUMENTS");
        }
    }

    public void observeChallengesData() {
        binding.fmNotFoundLoader.imgLoader.setVisibility(View.VISIBLE);
        // The loader stays visible until a listener callback hides it.
        repository.getChallenges(pagination, challengesListener);
    }


    private void logChallengeWatched(Challenge challenge) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("identifier",String.valueOf(challenge.getId()));
        bundle.putString("name",challenge.getTitle());
        bundle.putString("type",String.valueOf(challenge.getAnswerType()));
        bundle.putString("access","widget");
        logAnalytics(bundle,"watchChallenge");
    }

    @Override
    public void onClickChallenge(final Challenge challenge) {
        logChallengeWatched(challenge);
        // Si estamos en el detalle de un reto, se cierra antes de abrir el nuevo
        if (getCompatActivity() instanceof ChallengeDetailActivity) {
            getCompatActivity().finish();
        }
        Bundle bundle = new Bundle();
        // The whole challenge is passed as a Parcelable, with the widget named as its origin.
        bundle.putParcelable("CHALLENGES_DETAIL_KEY", challenge);
        bundle.putString("CHALLENGE_ORIGIN", "challengesWidget");
        NavigationManager.navigateToActivity(getActivity(), ChallengeDetailActivity.class, bundle, true);
    }

    @Override
    public void onRefreshView(Boolean... refresh) {
        // The refresh arguments are ignored; unlike the retry button, this load reuses the current
        // pagination without a restart.
        observeChallengesData();
    }
}
