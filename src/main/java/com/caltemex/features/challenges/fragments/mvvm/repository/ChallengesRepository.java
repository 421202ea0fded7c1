/*
 * Loads challenge lists, posts challenge answers and fetches single challenges through the
 * Retrofit API supplied by the base repository, reporting results through three listener
 * interfaces. A challenge-list request is built first, and the database key derived from that call
 * decides whether a cached copy can answer instead. Only when no fresh cache is delivered is the
 * same call enqueued, and a successful response is stored back under that key. The last list and
 * answer calls are kept in fields so cancelChallenges can stop them.
 */
package com.caltemex.features.challenges.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengesRepository extends BaseRepository {
    public static final String TAG = "ChallengesRepository";
    /**
     * Replaced on every getChallenges call, so only the most recent list request can be cancelled
     * or enqueued by enqueueChallengesRequest.
     */
    private Call<ChallengesResponse> challengesCall;
    private Call<String> answerCall;

    /**
     * Error callbacks receive the HTTP status, or -1 when the request failed without a response.
     */
    public interface ChallengesListener {
        void onChallengesReceived(ChallengesResponse challengesResponse);

        void onChallengesError(int errorCode, String errorMessage);

        void onChallengesCacheRead(ChallengesResponse challengesResponse);
    }

    public interface ChallengesAnswerListener {
        void onAnswerReceived(Integer code);

        void onAnswerError(Integer code);
    }

    public interface ChallengesDetailListener {
        void onChallengeReceived(Challenge challenge);

        void onChallengeError(Integer code);
    }

    public static ChallengesRepository newInstance() {
        return new ChallengesRepository();
    }

    // Delivers still-valid cached challenges to the listener; returns true when the cache was used.
    private boolean readCachedChallenges(final ChallengesListener challengesListener,
            final String primaryKey) {
        // A null data object, null challenges or a null list all fall through to the network path.
        final DatabaseManager.ChallengesDataObject challengesDataObject =
                AppCrueApplication.getAppInstance().getDBManager().getChallenges(primaryKey);

        if (challengesDataObject != null) {
            if (challengesDataObject.getChallenges() != null &&
                    challengesDataObject.getChallenges().mChallengesList != null) {

                int countList = challengesDataObject.getChallenges().mChallengesList.size();

                // The cache is fresh while timestamp plus timeout is still in the future: with
                // timestamp T, timeout 300000 ms and now T+120000, the sum T+300000 is later, so
                // it is used; at T+400000 it is used only if force-cache is set.
                if (AppCrueApplication.getAppInstance().getDBManager().isForceCache()
                        || (challengesDataObject.getCacheTimestamp()
                        + AppCrueApplication.getAppInstance()
                        .getAppDatabaseCacheTimeout()) > System.currentTimeMillis()) {
                    // Clearing the flag makes a forced cache read apply to one lookup only; it is
                    // cleared before the listener check, so a null listener also consumes it.
                    AppCrueApplication.getAppInstance().getDBManager().setForceCache(false);

                    if (challengesListener != null) {

                        // Same sum as the freshness test; in the example above it gives 180000 ms,
                        // logged as 180 seconds, and a negative value from a forced stale read is
                        // logged as 0.
                        long nextReloadInMillis = (challengesDataObject.getCacheTimestamp()
                                + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout())
                                - System.currentTimeMillis();
                        AppLog.i(TAG, "getNews: Time to reload news from service -> " +
                                (nextReloadInMillis >= 0 ? nextReloadInMillis / 1000 : 0) + " seconds!!");

                        challengesListener.onChallengesCacheRead(challengesDataObject.getChallenges());
                        return true;
                    }
                }
            }
        }

        // Returning false sends the caller on to the network request.
        return false;
    }

    public void getChallenges(final PaginationController paginationController,
            final ChallengesListener challengesListener) {

        ChallengesRequest challengesRequest = RequestManager.getInstance().getRequest(ChallengesRequest.class);

        if (paginationController != null) {
            challengesRequest.setPaginationParams(paginationController.getPagination());
        }

        challengesCall = getAPICrueNetwork().getChallenges(challengesRequest);
        // The cache key is derived from the built call, so the call must exist before the cache
        // can be checked.
        final String primaryKey = getCacheRequestPrimaryKey(challengesCall);
        boolean isRead = readCachedChallenges(challengesListener, primaryKey);

        if (isRead) {
            return;
        }

        // Relies on challengesCall having just been assigned above for this same request.
        enqueueChallengesRequest(challengesListener, primaryKey);
    }

    private void enqueueChallengesRequest(final ChallengesListener challengesListener,
            final String primaryKey) {
        challengesCall.enqueue(new Callback<ChallengesResponse>() {
            @Override
            public void onResponse(Call<ChallengesResponse> call,
                    Response<ChallengesResponse> response) {
                ChallengesResponse challengesResponse = response.body();
                // Only an exact 200 with a body counts as success; any other status, including
                // other 2xx codes, goes to the error callback.
                if (response.code() == 200 && challengesResponse != null) {
                    AppCrueApplication.getAppInstance().getDBManager()
                            .setChallenges(challengesResponse, primaryKey);

                    // A token returned with the list replaces the stored backend token, which
                    // getChallengeById later reads.
                    if (challengesResponse.getAccessToken() != null) {
                        AppCrueCryptedPrefs.getInstance()
                                .saveBackendToken(challengesResponse.getAccessToken());
                    }

                    challengesListener.onChallengesReceived(challengesResponse);
                } else {
                    challengesListener.onChallengesError(response.code(),
                            "Error: " + response.code());
                    call.cancel();
                }

                // Runs after both the success and the error branch.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<ChallengesResponse> call, Throwable t) {
                // A transport failure is reported with code -1 and nothing is written to the
                // cache.
                clearPendingNotifications();
                challengesListener.onChallengesError(-1, "Error: -1");
            }
        });
    }

    /**
     * Answers are never cached; success is an exact 200, and a null listener means the outcome is
     * dropped.
     */
    public void postChallengeAnswer(int challengeId, ChallengeAnswerRequest.ChallengeResponseAttributes challengeResponseAttributes,
            final ChallengesAnswerListener answerListener) {
        ChallengeAnswerRequest answerRequest =
                RequestManager.getInstance().getRequest(ChallengeAnswerRequest.class);
        answerRequest.setChallengeResponseAttributes(challengeResponseAttributes);
        answerCall = getAPICrueNetwork().postChallengeAnswer(challengeId, answerRequest);
        answerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (answerListener != null) {
                    if (response.code() == 200) {
                        answerListener.onAnswerReceived(response.code());
                    } else {
                        call.cancel();
                        answerListener.onAnswerError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (answerListener != null) {
                    answerListener.onAnswerError(-1);
                }
            }
        });
    }

    /**
     * Authenticates with the last stored token rather than building a request object.
     */
    public void getChallengeById(int challengeId, final ChallengesDetailListener listener) {
        try {
            String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
            // With a null or empty token no request is sent and the listener gets no callback.
            if (!StringUtils.isEmptyOrNull(token)) {
                Call<Challenge> call = getAPICrueNetwork().getChallengeById(challengeId, token);
                call.enqueue(new Callback<Challenge>() {
                    @Override
                    public void onResponse(Call<Challenge> call, Response<Challenge> response) {
                        // A 200 without a body is reported as an error using its status code.
                        if (response.code() == 200 && response.body() != null) {
                            listener.onChallengeReceived(response.body());
                        } else {
                            listener.onChallengeError(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<Challenge> call, Throwable t) {
                        AppLog.e(TAG, "onFailure: " + t.getMessage());
                        listener.onChallengeError(-1);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while reading the token or building the call are reported to the
            // listener as -1.
            AppLog.e(TAG, "getChallengeById " + e.getMessage());
            listener.onChallengeError(-1);
        }
    }

    /**
     * Calls from getChallengeById are held only locally, so they are not cancelled here.
     */
    public void cancelChallenges() {
        if (challengesCall != null)
            challengesCall.cancel();

        if (answerCall != null)
            answerCall.cancel();
    }
}
