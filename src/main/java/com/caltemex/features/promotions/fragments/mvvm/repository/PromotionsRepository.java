/*
 * Fetches a page of promotions for a PromotionsListener, reading the app database first and the
 * network second. getPromotions builds the request and the Retrofit call, and derives the cache
 * key from that call. When the app's cache timeout is positive, loadFromCache may answer from a
 * stored entry. Otherwise enqueueRequest sends the call, stores a 200 body under the same key and
 * reports the result. The call is kept on the static shared instance, so newInstance must have run
 * before getPromotions is used.
 */
package com.caltemex.features.promotions.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsRepository extends BaseRepository {

    /**
     * Lazily created shared repository; it also holds the call that getPromotions builds and
     * enqueueRequest sends.
     */
    private static PromotionsRepository instance;

    /**
     * Results arrive through exactly one of these callbacks: a network body, a cached body, or an
     * error code (an HTTP status, or -1 when the request failed outright).
     */
    public interface PromotionsListener {
        void onPromotionsReceived(PromotionsResponse promotionsResponse);
        void onPromotionsCacheRead(PromotionsResponse promotionsResponse);
        void onPromotionsError(Integer errorCode);
    }

    private Call<PromotionsResponse> call;

    public PromotionsRepository() {
        AppLog.d("PromotionsRepository", "PromotionsRepository: ");
    }

    public static PromotionsRepository newInstance() {
        if (instance == null) {
            instance = new PromotionsRepository();
        }
        return instance;
    }

    /**
     * A caller-supplied request (the first varargs element) wins over the default one from
     * RequestManager; the controller's pagination is copied into whichever request is used.
     */
    public void getPromotions(PaginationController paginationController, final PromotionsListener promotionsListener, PromotionsRequest... promotionsRequest) {

        PromotionsRequest myPromoRequest = (promotionsRequest != null && promotionsRequest.length > 0)
                ? promotionsRequest[0] : RequestManager.getInstance().getRequest(PromotionsRequest.class);

        if (paginationController != null) {
            myPromoRequest.setPaginationParams(paginationController.getPagination());
        }

        // The call must exist before the key is computed, because the cache key is derived from
        // the call itself.
        instance.call = getAPICrueNetwork().getPromotions(myPromoRequest);

        final String cacheRequestPrimaryKey = getCacheRequestPrimaryKey(instance.call);

        // A timeout of zero or less skips the database entirely and always goes to the network.
        if (AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0) {
            if (loadFromCache(promotionsListener, cacheRequestPrimaryKey)) {
                return;
            }
        }

        enqueueRequest(promotionsListener, cacheRequestPrimaryKey);
    }

    /**
     * Returns true only when the listener was answered from cache. An entry missing its nested
     * promotion list counts as no cache. With a null listener it returns false even after clearing
     * the force flag, so the network request still runs.
     */
    private boolean loadFromCache(PromotionsListener promotionsListener, String cacheRequestPrimaryKey) {
        DatabaseManager.PromotionsDataObject promotionsDataObject = AppCrueApplication.getAppInstance()
                .getDBManager()
                .getPromotions(cacheRequestPrimaryKey);
        if (promotionsDataObject != null) {
            if (promotionsDataObject.getPromotions() != null &&
                    promotionsDataObject.getPromotions().getPromotions() != null &&
                    promotionsDataObject.getPromotions().getPromotions().getPromotionList() != null) {

                int promotionsNum = promotionsDataObject.getPromotions().getPromotions().getPromotionList().size();

                // The entry is served when a forced read is pending or it is still fresh; e.g.
                // timestamp 1,000,000 ms plus timeout 300,000 ms gives 1,300,000, which is later
                // than now at 1,200,000 ms, so it is fresh.
                if (AppCrueApplication.getAppInstance().getDBManager().isForceCache() ||
                        (promotionsDataObject.getCacheTimestamp()
                                + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > System.currentTimeMillis())) {
                    // The force flag is one-shot: the first cache read that uses it clears it.
                    AppCrueApplication.getAppInstance().getDBManager().setForceCache(false);

                    if (promotionsListener != null) {
                        // In the example above this logs 100 seconds; an entry served only by
                        // force has a negative remainder, which is logged as 0.
                        long timeToReloadNews = promotionsDataObject.getCacheTimestamp() +
                                AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout() - System.currentTimeMillis();
                        AppLog.i("PromotionsRepository", "getNews: Time to reload news from service -> " +
                                (timeToReloadNews >= 0 ? timeToReloadNews/1000 : 0L) +
                                " seconds!!");

                        promotionsListener.onPromotionsCacheRead(promotionsDataObject.getPromotions());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void enqueueRequest(final PromotionsListener promotionsListener,
                                final String cacheRequestPrimaryKey) {
        instance.call.enqueue(new Callback<PromotionsResponse>() {
            @Override
            public void onResponse(Call<PromotionsResponse> call, Response<PromotionsResponse> response) {
                // Without a listener the response is neither cached nor reported.
                if (promotionsListener == null) {
                    return;
                }

                // Only status 200 is success; any other code, including other 2xx codes, goes to
                // the error callback.
                if (response.code() == 200) {
                    PromotionsResponse promotionsResponseBody = response.body();
                    if (promotionsResponseBody != null) {
                        // Storing under the same key lets the next loadFromCache find this body;
                        // the access token in the body is saved as the backend token.
                        AppCrueApplication.getAppInstance().getDBManager().setPromotions(promotionsResponseBody, cacheRequestPrimaryKey);
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(promotionsResponseBody.getAccessToken());
                    }
                    // A 200 with an empty body still reaches onPromotionsReceived, with null.
                    promotionsListener.onPromotionsReceived(promotionsResponseBody);
                } else {
                    call.cancel();
                    promotionsListener.onPromotionsError(response.code());
                }
            }

            @Override
            public void onFailure(Call<PromotionsResponse> call, Throwable t) {
                // Transport failures clear pending notifications through the base class, then
                // report -1.
                clearPendingNotifications();
                AppLog.e("PromotionsRepository", "onFailure: " + t.getMessage());
                if (promotionsListener != null) promotionsListener.onPromotionsError(-1);
            }
        });
    }

}
