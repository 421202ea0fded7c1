/*
 * Holds the challenges list for a screen as LiveData, next to a loading flag and an error code,
 * and fetches it through a repository taken from a factory when the ViewModel is built. Calling
 * getChallenges with a pagination controller sets loading to true and asks the repository for
 * data. Cached and fresh responses both go through handleChallengesResponse. That method publishes
 * a usable response, or logs the problem and publishes error -1, and in either case clears
 * loading. Repository failures publish their status code instead. Calling with a null controller
 * only returns the existing LiveData.
 */
package com.caltemex.features.challenges.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * ViewModel for the challenges list
 */

public class ChallengesViewModel extends ViewModel {

    private MutableLiveData<ChallengesResponse> challenges = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private final ChallengesRepository repository;

    /**
     * Default constructor
     */
    public ChallengesViewModel() {

        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
    }

    /**
     * Check if there is data
     *
     * @return true if there is data, false otherwise
     */
    public boolean hasData() {

        // True only when a response has been published and its list holds at least one item; a
        // published but empty list gives false.
        return this.challenges != null && this.challenges.getValue() != null && this.challenges.getValue().getChallenges() != null && this.challenges.getValue().getChallenges().size() > 0;
    }

    /**
     * Get challenges
     *
     * @param pagination PaginationController
     * @return Challenges response live data
     */
    public MutableLiveData<ChallengesResponse> getChallenges(PaginationController pagination) {

        // A null controller starts no request, so a caller can observe the current value without
        // fetching again.
        if (pagination == null){

            return this.challenges;
        }
        // LiveData.setValue must be called on the main thread, both here and in the listener
        // callbacks below.
        this.loading.setValue(true);
        this.repository.getChallenges(pagination, new ChallengesRepository.ChallengesListener() {

            @Override
            public void onChallengesReceived(ChallengesResponse challenges) {

                handleChallengesResponse(challenges);
            }

            @Override
            public void onChallengesCacheRead(ChallengesResponse challenges) {

                // A cached response is handled exactly like a network one, so either can be the
                // value that gets published.
                handleChallengesResponse(challenges);
            }

            @Override
            public void onChallengesError(int statusCode, String error) {

                loading.setValue(false);
                // The status code from the repository is published as is; the message text is not
                // used here.
                ChallengesViewModel.this.error.setValue(statusCode);
            }
        });

        return this.challenges;
    }

    /**
     * Handle challenges response
     *
     * @param challenges ChallengesResponse
     */
    private void handleChallengesResponse(ChallengesResponse challenges) {

        // An empty string means no problem was found; only the two null cases below set it.
        String error = "";
        if (challenges == null) {

            error = "RESPONSE IS NULL";
        } else if (challenges.getChallenges() == null) {

            error = "CHALLENGES ARE NULL";
        } else {

            // An empty list still gets published; it only produces the warning below.
            this.challenges.setValue(challenges);
        }
        if (challenges != null && challenges.getChallenges() != null && challenges.getChallenges().size() == 0) {

            AppLog.w("ChallengesViewModel", "CHALLENGES ARE EMPTY!!!!");
        }
        if (!StringUtils.isEmptyOrNull(error)) {

            AppLog.e("ChallengesViewModel", "onChallengesReceived: " + error);
            // -1 is the code used for a null response or a null list.
            this.error.setValue(-1);
        }
        // Loading is cleared on every path, including both error cases.
        this.loading.setValue(false);
    }

    /**
     * Get loading
     *
     * @return Boolean
     */
    public MutableLiveData<Boolean> getLoading() {

        return this.loading;
    }

    /**
     * Get error
     *
     * @return Integer
     */
    public MutableLiveData<Integer> getError() {

        return this.error;
    }

    /**
     * Cancel the content loading
     */
    public void cancelChallenges() {

        if (this.repository != null) {

            this.repository.cancelChallenges();
        }
    }
}
