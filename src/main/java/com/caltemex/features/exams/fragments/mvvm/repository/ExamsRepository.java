/*
 * Fetches the user's exams from the backend with Retrofit and reports the outcome through
 * ExamsListener. A single shared instance comes from newInstance, and its constructor asks the
 * application component to inject dependencies. getExams builds the request, enqueues it
 * asynchronously and, on success, stores the access token from the response before passing the
 * body on. Every other outcome reaches onExamsError with either the HTTP status or -1.
 */
package com.caltemex.features.exams.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamsRepository extends BaseRepository {

    /**
     * Shared instance set by newInstance. getExams stores its call on this instance, so
     * newInstance must have run before getExams is used.
     */
    private static ExamsRepository instance;
    private Call<ExamsResponse> examsCall;

    public static ExamsRepository newInstance() {
        if (instance == null) {
            instance = new ExamsRepository();
        }
        return instance;
    }

    public ExamsRepository() {
        super();
        if (AppCrueApplication.getAppInstance() != null &&
                AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : "
                    + (AppCrueApplication.getAppInstance()==null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    public interface ExamsListener {
        void onExamsReceived(ExamsResponse response);

        void onExamsError(Integer error);
    }

    public void getExams(ExamsListener examsListener) {
        try {
            ExamsRequest request = RequestManager.getInstance().getRequest(ExamsRequest.class);
            instance.examsCall = getAPICrueNetwork().getExams(request);
            instance.examsCall.enqueue(new Callback<ExamsResponse>() {
                @Override
                public void onResponse(Call<ExamsResponse> call, final Response<ExamsResponse> response) {
                    ExamsResponse body = response.body();
                    // Only a 200 with a body counts as success. Any other status, such as 401 or
                    // 409, is handed to the listener as the error code.
                    if (response.code() == 200 && body != null) {
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(body.getAccessToken());
                        examsListener.onExamsReceived(body);
                        clearPendingNotifications();
                        return;
                    }
                    call.cancel();
                    AppLog.e("getExams", "onResponse: Exams response is NULL? -> "+(body==null));
                    examsListener.onExamsError(response.code());
                    clearPendingNotifications();
                }

                @Override
                public void onFailure(Call<ExamsResponse> call, final Throwable t) {
                    AppLog.e("ExamsRepository", "onFailure: " + t.getMessage());
                    clearPendingNotifications();
                    // -1 marks a transport failure with no HTTP status. The catch below uses the
                    // same code when building or enqueuing the request throws.
                    examsListener.onExamsError(-1);
                }
            });
        } catch (Exception ex) {
            AppLog.e("ExamsRepository", "onFailure: " + ex.getMessage());
            examsListener.onExamsError(-1);
        }
    }
}
