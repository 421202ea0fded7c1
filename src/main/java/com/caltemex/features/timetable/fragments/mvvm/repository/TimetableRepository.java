/*
 * Fetches the timetable over the network and reports the result to a caller-supplied listener.
 * newInstance lazily creates one shared repository, and the constructor injects its dependencies
 * through the application component; if the component is missing, it logs and restarts the app
 * instead. getTimetableInfo builds the request from RequestManager and enqueues it asynchronously.
 * An HTTP 200 stores the response's access token and passes the body on, any other status reports
 * the code and a message, and a transport failure reports -1. Every outcome ends by clearing
 * pending notifications.
 */
package com.caltemex.features.timetable.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimetableRepository extends BaseRepository {

    /**
     * Shared instance handed out by newInstance; getTimetableInfo stores its pending call here, so
     * newInstance must have run before that method is called.
     */
    private static TimetableRepository instance;

    private Call<TimetableResponse> timetableCall;

    public static TimetableRepository newInstance() {
        if (instance == null) {
            instance = new TimetableRepository();
        }
        return instance;
    }

    /**
     * Injection only happens when both the application instance and its component exist. If the
     * instance exists but the component is missing, the app restarts. If the instance itself is
     * null, the failure is only logged.
     */
    public TimetableRepository() {
        if (AppCrueApplication.getAppInstance() != null &&
                AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    public interface TimetableListener {
        void onTimetableReceived(TimetableResponse response);
        void onTimetableError(Integer error, String message);
    }

    public void getTimetableInfo(TimetableListener listener) {
        TimetableRequest request = RequestManager.getInstance().getRequest(TimetableRequest.class);
        // The call is kept on the shared instance rather than on this object.
        instance.timetableCall = getAPICrueNetwork().getTimetable(request);
        instance.timetableCall.enqueue(new Callback<TimetableResponse>() {
            @Override
            public void onResponse(Call<TimetableResponse> call, Response<TimetableResponse> response) {
                // Only status 200 counts as success. A 200 with an empty body still reaches
                // onTimetableReceived, with null, and no token is saved.
                if (response.code() == 200) {
                    TimetableResponse timetableResponse = response.body();
                    if (timetableResponse != null) {
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(timetableResponse.accessToken);
                    }
                    listener.onTimetableReceived(timetableResponse);
                } else {
                    // Any non-200 status cancels the call and, when a listener is present, reports
                    // the status code with a message that contains it.
                    call.cancel();
                    if (listener != null) {
                        listener.onTimetableError(
                                response.code(),
                                "Error al recibir datos de calendario code: " + response.code()
                        );
                    }
                }
                // Runs after both the success and error branches, so notifications are cleared
                // whatever the HTTP status.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<TimetableResponse> call, Throwable t) {
                // On a transport failure, -1 stands in for the missing HTTP status and the
                // throwable's message is passed on unchanged.
                clearPendingNotifications();
                listener.onTimetableError(
                        -1,
                        t.getMessage()
                );
            }
        });
    }
}
