/*
 * Fetches the lessons screen with a request built by RequestManager and hands the outcome to a
 * LessonsInfoListener. A usable answer also stores its access token in AppCrueCryptedPrefs before
 * the listener sees it. Failures are logged and reduced to an integer code.
 */
package com.caltemex.features.lessons.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's lessons screen (header, academic widgets and subjects) from the backend.
 */
public class LessonsFragmentRepository extends BaseRepository {

    public static final String TAG = "LessonsFragmentRepo";

    public static LessonsFragmentRepository newInstance() {
        return new LessonsFragmentRepository();
    }

    public interface LessonsInfoListener {
        void onLessonsInfoReceived(LessonsInfo lessonsInfo);

        /**
         * @param error the HTTP status, or -1 when the backend was not reached
         */
        void onLessonsInfoError(Integer error);
    }

    public void getLessonsInfo(LessonsInfoListener listener) {
        try {
            LessonsInfoRequest request = RequestManager.getInstance().getRequest(LessonsInfoRequest.class);
            getAPICrueNetwork().getLessonsInfo(request).enqueue(new Callback<LessonsInfo>() {
                @Override
                public void onResponse(Call<LessonsInfo> call, Response<LessonsInfo> response) {
                    LessonsInfo body = response.body();
                    // Success needs both status 200 and a parsed body; for example, a 201 with a
                    // body is reported as error 201, and a 200 without a body as error 200.
                    if (response.code() == 200 && body != null) {
                        // Saved before the listener runs, so anything the listener triggers
                        // already sees the new token.
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(body.accessToken);
                        listener.onLessonsInfoReceived(body);
                    } else {
                        listener.onLessonsInfoError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<LessonsInfo> call, Throwable t) {
                    AppLog.e(TAG, "getLessonsInfo -> onFailure: " + t.getMessage());
                    listener.onLessonsInfoError(-1);
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "getLessonsInfo: " + ex.getMessage());
            listener.onLessonsInfoError(-1);
        }
    }
}
