/*
 * Connects the subscriptions screen to the repository, which it takes from a repository factory.
 * Fetch results go out through LiveData, and per-category updates report back through a listener.
 * Each request sets loading to true when it starts and back to false in every callback. error
 * carries the HTTP status or -1. Each fetch creates a new categories LiveData, so callers must
 * observe the instance returned by that call.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository.UserSubscriptionsRepository;
import com.caltemex.network.responses.UserSubcriptionsResponse;
import com.caltemex.utils.logs.AppLog;

public class UserSubscriptionsViewModel extends ViewModel {

    public static final String TAG = "EditSubscriptionsVM";

    /**
     * Replaced on every getSubscriptionCategories call; only the latest instance receives data.
     */
    private MutableLiveData<UserSubcriptionsResponse> subscriptionCategories = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    private UserSubscriptionsRepository repository;

    public UserSubscriptionsViewModel() {
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(UserSubscriptionsRepository.class);
    }

    public MutableLiveData<UserSubcriptionsResponse> getSubscriptionCategories() {
        loading.setValue(true);
        // A fresh instance per fetch means observers of an earlier returned LiveData get no
        // further results.
        subscriptionCategories = new MutableLiveData<>();
        repository.getSubscriptionCategories(new UserSubscriptionsRepository.SubscriptionCategoriesListener() {
            @Override
            public void onSubscriptionCategoriesReceived(UserSubcriptionsResponse userSubcriptionsResponse) {
                // A null response is reported as error -1, the same code the repository uses when
                // no HTTP response arrives.
                if (userSubcriptionsResponse != null) {
                    subscriptionCategories.setValue(userSubcriptionsResponse);
                } else {
                    AppLog.e(TAG, "getSubscriptionCategories: Error response has no DATA");
                    error.setValue(-1);
                }
                loading.setValue(false);
            }

            @Override
            public void onSubscriptionCategoriesError(Integer integer) {
                error.setValue(integer);
                loading.setValue(false);
            }
        });
        return subscriptionCategories;
    }

    /**
     * LiveData.setValue must run on the main thread, and Retrofit's enqueue callbacks on Android
     * are delivered there. The caller's listener runs before loading is cleared.
     */
    public void updateCategorySubcription(String categoryKey, boolean acceptation, SubscribeToCategoryListener listener) {
        loading.setValue(true);
        repository.updateCategory(categoryKey, acceptation, new UserSubscriptionsRepository.SubscribeCategoryListener() {
            @Override
            public void onUpdateSubscriptionSuccess(Integer integer) {
                listener.onSuccess(integer);
                loading.setValue(false);
            }

            @Override
            public void onUpdateSubscriptionError(Integer integer) {
                listener.onError(integer);
                loading.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }

    /**
     * The Integer is the HTTP status code, or -1 when no response was received.
     */
    public interface SubscribeToCategoryListener {
        void onSuccess(Integer integer);

        void onError(Integer integer);
    }
}
