/*
 * Sends two Retrofit requests: one fetches the user's subscription categories and one updates a
 * single category's acceptance. Each method builds its body from RequestManager, stores the Call
 * on the shared static instance, enqueues it and maps the outcome to a listener. HTTP 200 with a
 * body counts as success; any other response passes its status code, and a transport failure
 * passes -1. A successful fetch also stores the access token from the body before notifying. The
 * constructor injects dependencies through the application component.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.network.responses.UserSubcriptionsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSubscriptionsRepository extends BaseRepository {

    /**
     * Shared instance; both request methods store their Call objects on it rather than on this.
     */
    private static UserSubscriptionsRepository instance;

    private Call<UserSubcriptionsResponse> categoriesCall;
    private Call<String> updateCall;

    /**
     * Locking on the class means concurrent first calls create only one instance.
     */
    public static UserSubscriptionsRepository newInstance() {
        synchronized (UserSubscriptionsRepository.class) {
            if (instance == null) {
                instance = new UserSubscriptionsRepository();
            }
        }
        return instance;
    }

    /**
     * If the application or its component is missing, injection is skipped and the error is
     * logged. The app is restarted only when the application instance itself exists.
     */
    public UserSubscriptionsRepository() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    /**
     * Writes through the static instance, so newInstance must have run before this is called.
     */
    public void getSubscriptionCategories(SubscriptionCategoriesListener listener) {
        // Set Json Body
        UserSubscriptionsRequest subscriptionsRequest = RequestManager.getInstance().getRequest(UserSubscriptionsRequest.class);
        // Get Endpoint callback
        instance.categoriesCall = getAPICrueNetwork().getSubscriptionCategories(subscriptionsRequest);
        // Get data from it
        instance.categoriesCall.enqueue(new Callback<UserSubcriptionsResponse>() {
            @Override
            public void onResponse(Call<UserSubcriptionsResponse> call, Response<UserSubcriptionsResponse> response) {
                // Check response code, if body has being received or not
                if (response.code() == 200 && response.body() != null) {
                    // The token from the body is saved before the listener sees the response.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(response.body().getAccessToken());
                    listener.onSubscriptionCategoriesReceived(response.body());
                } else {
                    // Any status other than 200, or a 200 with no body, goes to the error path
                    // with that code: a 401 reports 401, and an empty 200 reports 200.
                    listener.onSubscriptionCategoriesError(response.code());
                }
            }

            @Override
            public void onFailure(Call<UserSubcriptionsResponse> call, Throwable t) {
                AppLog.e("EditSubscriptionsRepo", "onFailure: " + t.getMessage());
                // -1 marks a failure where no HTTP response was received.
                listener.onSubscriptionCategoriesError(-1);
            }
        });
    }

    public void updateCategory(String categoryKey, boolean acceptation, SubscribeCategoryListener listener) {
        // Set Json Body
        UserUpdateSubscriptionRequest updateSubscriptionRequest = RequestManager.getInstance().getRequest(UserUpdateSubscriptionRequest.class);
        // The body carries exactly one category key with its new acceptance value.
        updateSubscriptionRequest.setUserSubscription(new UserUpdateSubscriptionRequest.UserSubscription(categoryKey, acceptation));
        // Get Endpoint callback
        instance.updateCall = getAPICrueNetwork().postSubscriptionCategories(updateSubscriptionRequest);
        instance.updateCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Check response code, if body has being received or not
                if (response.code() == 200 && response.body() != null) {
                    // Only reached on status 200, so the success code passed on is always 200.
                    listener.onUpdateSubscriptionSuccess(response.code());
                } else {
                    listener.onUpdateSubscriptionError(response.code());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLog.e("EditSubscriptionsRepo", "onFailure: " + t.getMessage());
                listener.onUpdateSubscriptionError(-1);
            }
        });
    }

    /**
     * The Integer passed to onSubscriptionCategoriesError is the HTTP status, or -1.
     */
    public interface SubscriptionCategoriesListener {
        void onSubscriptionCategoriesReceived(UserSubcriptionsResponse userSubcriptionsResponse);
        void onSubscriptionCategoriesError(Integer error);
    }

    /**
     * onUpdateSubscriptionSuccess receives 200; onUpdateSubscriptionError receives the HTTP
     * status, or -1.
     */
    public interface SubscribeCategoryListener {
        void onUpdateSubscriptionSuccess(Integer code);
        void onUpdateSubscriptionError(Integer error);
    }

}
