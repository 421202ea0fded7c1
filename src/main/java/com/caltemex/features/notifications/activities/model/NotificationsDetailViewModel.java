/*
 * Loads one regular or commercial notification by numeric id through NotificationDetailRepository
 * and publishes it, a loading flag and an error code as LiveData. All four LiveData objects are
 * created once and reused, so repeated requests push into the same objects and a new observer
 * immediately receives the last value. Both fetch paths share the loading and error objects. A
 * null payload is logged and reported as error -1.
 */
package com.caltemex.features.notifications.activities.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.notifications.activities.repository.NotificationDetailRepository;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.logs.AppLog;

public class NotificationsDetailViewModel extends ViewModel {

    private MutableLiveData<CommercialNotification> commNotification;
    private MutableLiveData<Notification> notification;

    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;

    private NotificationDetailRepository repository;

    public NotificationsDetailViewModel() {
        this.commNotification = new MutableLiveData<>();
        this.notification = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationDetailRepository.class);
    }

    public MutableLiveData<CommercialNotification> getCommNotificationByiD(int id) {
        // setValue requires the main thread, both here and in the listener callbacks.
        loading.setValue(true);

        // When no token is stored the repository sends nothing and calls neither method, so
        // loading stays true.
        repository.getCommercialNotifById(id, new NotificationDetailRepository.CommNotificationDetailListener() {
            @Override
            public void onCommNotificationReceived(CommercialNotification notification) {
                // A null payload becomes -1, the same code the repository uses for transport
                // failures, so observers cannot tell the two apart.
                if (notification != null) {
                    commNotification.setValue(notification);
                } else {
                    AppLog.e("NotificationsVM", "onCommercialNotificationsReceived: Error response has no DATA");
                    error.setValue(-1);
                }
                // Loading is cleared on both branches.
                loading.setValue(false);
            }

            @Override
            public void onCommNotificationError(Integer errorCode) {
                error.setValue(errorCode);
                loading.setValue(false);
            }
        });
        return commNotification;
    }

    public MutableLiveData<Notification> getNotificationByiD(int id) {
        loading.setValue(true);

        repository.getNotifById(id, new NotificationDetailRepository.NotificationDetailListener() {
            @Override
            public void onNotificationReceived(Notification _notification) {
                if (_notification != null) {
                    notification.setValue(_notification);
                } else {
                    AppLog.e("NotificationsVM", "onNotificationsReceived: Error response has no DATA");
                    error.setValue(-1);
                }
                loading.setValue(false);
            }

            @Override
            public void onNotificationError(Integer errorCode) {
                error.setValue(errorCode);
                loading.setValue(false);
            }
        });
        return notification;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
