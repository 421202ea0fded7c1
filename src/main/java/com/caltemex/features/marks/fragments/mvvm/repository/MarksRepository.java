/*
 * Fetches course and degree data for the marks screen through Retrofit and hands each outcome to a
 * MarksListener. newInstance keeps one shared repository. getCourses and getMarks each build a
 * request from RequestManager, enqueue it on the network interface from BaseRepository and store
 * the call in that shared instance's coursesCall. Each callback sorts the HTTP status into
 * success, session errors (401, 409), a parsed ApiError (403) or a generic error. On success it
 * saves the returned access token, and it clears pending notifications once the response or
 * failure is handled.
 */
package com.caltemex.features.marks.fragments.mvvm.repository;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksRepository extends BaseRepository {

    /**
     * Holds only the most recently enqueued call: getCourses and getMarks both write it on the
     * shared instance, so a second request replaces the reference to the first.
     */
    private Call<CoursesResponse> coursesCall;
    private static MarksRepository instance;
    /**
     * Injects dependencies through the application's component. When the application instance
     * exists but its component is null, the app is restarted instead. When the application
     * instance itself is null, nothing is injected.
     */
    public MarksRepository() {
        AppCrueApplication appInstance = AppCrueApplication.getAppInstance();
        AppLog.w("DisclaimersViewModel", "Error Appinstance is null? : " + (appInstance == null));
        if (appInstance != null) {
            if (appInstance.getAppComponent() != null) {
                appInstance.getAppComponent().injectDeps(this);
            } else {
                appInstance.restartApp();
            }
        }
    }
    /**
     * Creates the repository on the first call and returns the same object afterwards. getCourses
     * and getMarks write their call to this cached instance, so it must exist before either runs.
     */
    public static MarksRepository newInstance() {
        if(instance == null ) {
            instance = new MarksRepository();
        }
        return instance;
    }

    /**
     * onCoursesReceived and onDegreesReceived carry a 200 body, which may be null. onApiError
     * carries a parsed 403 body. onError carries a status code, or -1 when there was no HTTP
     * response, together with a message.
     */
    public interface MarksListener {
        void onCoursesReceived(CoursesResponse coursesResponse);
        void onDegreesReceived(CoursesResponse coursesResponse);
        void onApiError(ApiError apiError);
        void onError(Integer errorCode,String info);
    }

    public void getCourses(@NonNull final MarksListener listener) {
        CoursesRequest request = RequestManager.getInstance().getRequest(CoursesRequest.class);

        instance.coursesCall = getAPICrueNetwork().getCourses(request);
        instance.coursesCall.enqueue(new Callback<CoursesResponse>() {
            @Override
            public void onResponse(Call<CoursesResponse> call, Response<CoursesResponse> response) {
                // Only a 200 reaches the listener with a body. Other codes such as 404 or 500 are
                // passed to onError with their status code.
                if (response.code() == 200) {
                    CoursesResponse coursesResponse = response.body();
                    if (coursesResponse != null) {
                        // The token is saved through AppCrueCryptedPrefs before the listener is
                        // called. A null body skips the save but is still passed to the listener.
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(coursesResponse.accessToken);
                    }
                    listener.onCoursesReceived(coursesResponse);
                } else if (response.code() == 401 || response.code() == 409) {
                    // 401 and 409 both report the fixed text "Unauthorized", so the listener tells
                    // them apart only by the code.
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                } else if (response.code() == 403) {
                    // The 403 body is parsed as an ApiError. If reading or parsing throws, the
                    // error is logged and passed to onError with the status code.
                    try {
                        // When the error body is null, a 403 calls no listener method at all.
                        if (response.errorBody() != null) {
                            String apiErrorStr = response.errorBody().string();
                            ApiError apiError = new Gson().fromJson(apiErrorStr,ApiError.class);
                            listener.onApiError(apiError);
                        }
                    } catch(Exception ex) {
                        AppLog.e("MarksRepo","onResponse: "+ex.getMessage());
                        listener.onError(response.code(), ex.getMessage());
                    }
                } else {
                    listener.onError(response.code(), response.message());
                }
                // This runs after every response branch.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CoursesResponse> call, Throwable t) {
                clearPendingNotifications();
                // -1 stands for a call that produced no HTTP response, such as a network or
                // conversion failure, and the throwable's message is passed along with it.
                listener.onError(-1, t.getMessage());
            }
        });
    }

    public void getMarks(String id,@NonNull final MarksListener listener) {
        MarksRequest request = RequestManager.getInstance().getRequest(MarksRequest.class);

        // Requests the degrees for the given id. It reuses the coursesCall field and the
        // CoursesResponse type, but the result goes to onDegreesReceived rather than
        // onCoursesReceived.
        instance.coursesCall = getAPICrueNetwork().getDegrees(id,request);
        instance.coursesCall.enqueue(new Callback<CoursesResponse>() {
            @Override
            public void onResponse(Call<CoursesResponse> call, Response<CoursesResponse> response) {
                // Status handling matches getCourses: 200 saves the token and delivers the body,
                // 401 and 409 cancel and report "Unauthorized", 403 parses an ApiError, and
                // anything else reports the status message.
                if (response.code() == 200) {
                    CoursesResponse coursesResponse = response.body();
                    if (coursesResponse != null) {
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(coursesResponse.accessToken);
                    }
                    listener.onDegreesReceived(coursesResponse);
                } else if (response.code() == 401 || response.code() == 409) {
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                } else if (response.code() == 403) {
                    try {
                        if (response.errorBody() != null) {
                            String apiErrorStr = response.errorBody().string();
                            ApiError apiError = new Gson().fromJson(apiErrorStr,ApiError.class);
                            listener.onApiError(apiError);
                        }
                    } catch(Exception ex) {
                        AppLog.e("Marksrepository","onResponse: "+ex.getMessage());
                        listener.onError(response.code(), ex.getMessage());
                    }
                } else {
                    listener.onError(response.code(), response.message());
                }
                // Runs after every branch, as in getCourses. In onFailure it runs before the
                // listener is told.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CoursesResponse> call, Throwable t) {
                clearPendingNotifications();
                listener.onError(-1, t.getMessage());
            }
        });
    }
}
