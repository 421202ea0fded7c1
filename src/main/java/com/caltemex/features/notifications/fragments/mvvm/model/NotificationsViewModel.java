/*
 * Exposes the user and commercial notification feeds to a view as LiveData, and publishes a
 * loading flag and an integer error code for each feed. Both feeds are fetched through the
 * notifications repository, whose callbacks write the results into the LiveData fields. The user
 * feed is fetched only while no non-empty list is held, so later calls return the held value. The
 * commercial feed is requested again on every call. All updates use setValue, which LiveData
 * accepts only on the main thread, so the repository callbacks must arrive there.
 */
package com.caltemex.features.notifications.fragments.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.PaginationController;

public class NotificationsViewModel extends ViewModel {
    private NotificationsRepository repository;
    private MutableLiveData<NotificationsResponse> userNotifications = new MutableLiveData<>();
    private MutableLiveData<CommercialNotificationsResponse> commercialNotifications = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingNotifications = new MutableLiveData<>();
    private MutableLiveData<Integer> errorNotifications = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingNotifComm = new MutableLiveData<>();
    private MutableLiveData<Integer> errorNotifComm = new MutableLiveData<>();

    public NotificationsViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationsRepository.class);
    }

    public MutableLiveData<NotificationsResponse> getUserNotifications(PaginationController paginationController) {

        // A fetch runs when the value is null, has a null list or has an empty list. For example,
        // a response with zero notifications is fetched again on the next call. While a non-empty
        // list is held, the pagination controller passed in is ignored.
        if(userNotifications.getValue() == null || userNotifications.getValue().mNotificationsList == null ||
                userNotifications.getValue().mNotificationsList.size() == 0) {
            // Set before the request so that observers can show progress. It is cleared on both
            // the success path and the error path.
            loadingNotifications.setValue(true);
            repository.getUserNotifications(paginationController, new NotificationsRepository.NotificationsListener() {
                @Override
                public void onNotificationsReceived(NotificationsResponse response) {
                    // The repository forwards the 200 body even when it is null. A null stored
                    // here makes the next call fetch again.
                    userNotifications.setValue(response);
                    loadingNotifications.setValue(false);
                }

                @Override
                public void onNotificationsError(Integer errorCode, String errorMessage) {
                    loadingNotifications.setValue(false);
                    errorNotifications.setValue(errorCode);
                }
            });
        }

        // Returned at once. The value arrives later through the callback, so callers must observe
        // it rather than read it.
        return userNotifications;
    }

    public MutableLiveData<CommercialNotificationsResponse> getCommercialNotifications(PaginationController paginationController) {
        // There is no cache check here, so each call issues a new request and replaces the
        // previous value.
        loadingNotifComm.setValue(true);
        repository.getCommercialNotifications(paginationController, new NotificationsRepository.CommercialNotificationsListener() {
            @Override
            public void onCommercialNotificationsReceived(CommercialNotificationsResponse response) {
                if (response != null) {
                    commercialNotifications.setValue(response);
                } else {
                    AppLog.e("NotificationsVM", "onCommercialNotificationsReceived: Error response has no DATA");
                    // A null body is reported as -1. The repository also uses -1 for transport
                    // failures.
                    errorNotifComm.setValue(-1);
                }
                // Cleared after either branch, so the loading flag never stays true once a
                // response has arrived.
                loadingNotifComm.setValue(false);
            }

            @Override
            public void onCommercialNotificationsError(Integer errorCode, String errorMessage) {
                errorNotifComm.setValue(errorCode);
                loadingNotifComm.setValue(false);
            }
        });

        return commercialNotifications;
    }

    public MutableLiveData<Boolean> getLoadingNotifComm() {
        return loadingNotifComm;
    }

    public MutableLiveData<Integer> getErrorNotifComm() {
        return errorNotifComm;
    }

    public MutableLiveData<Boolean> getLoadingNotifications() {
        return loadingNotifications;
    }

    public MutableLiveData<Integer> getErrorNotifications() {
        return errorNotifications;
    }
}
