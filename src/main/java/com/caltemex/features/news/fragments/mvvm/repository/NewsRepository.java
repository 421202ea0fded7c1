/*
 * Loads paged news content for a heading and section, serving a fresh database copy when one
 * exists and otherwise calling the network. getContentInfo builds the Retrofit call first, derives
 * the cache key from it, checks the cache, then enqueues the call. Results and errors reach the
 * ContentInfoListener, with -1 for local failures. The call is kept on the shared singleton, so
 * every caller goes through the one instance field.
 */
package com.caltemex.features.news.fragments.mvvm.repository;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsRepository extends BaseRepository {

    public static final String TAG = "NewsRepository";
    private static NewsRepository instance;

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static NewsRepository newInstance() {
        if (NewsRepository.instance == null) {
            NewsRepository.instance = new NewsRepository();
        }
        return NewsRepository.instance;
    }

    /**
     * Last built call; getContentInfo writes it and enqueueRequest reads it through the singleton.
     */
    private Call<String> call;

    @Override
    public void getContentInfo(ContentInfoListener listener, String keyHeading, String keySection, int page, PaginationController... paginationController) {
        if (getAPICrueNetwork() == null) {
            AppLog.e(TAG, "Network client is not available");
            if (listener != null) listener.onContentInfoError(-1);
            return;
        }
        // The call must exist before the cache lookup because the cache key is taken from it. The
        // key checks below run after that lookup, so a cached entry is returned even when
        // keyHeading or keySection is empty.
        NewsRepository.instance.call = createContentInfoCall(keySection, keyHeading, page, paginationController);
        String cacheControl = getCacheRequestPrimaryKey(NewsRepository.instance.call);

        if(hasCachedContent(listener, cacheControl)) return;

        if (getAPICrueNetwork() != null && !StringUtils.isEmptyOrNull(keyHeading) && !StringUtils.isEmptyOrNull(keySection)) {
            enqueueRequest(listener, cacheControl);
        } else {
            AppLog.e(TAG, "KeyName or DestinyType are NULL or Empty");
            if (listener != null)  listener.onContentInfoError(-1);
        }
    }

    /**
     * With a stored user token, the request goes as a POST whose body carries the token, language,
     * section, heading, page and pagination. Without a token, a GET carries the same fields plus
     * two fixed values, and block and rows are null when no controller is given. Only the first
     * pagination controller is used.
     */
    private Call<String> createContentInfoCall(String keySection, String keyHeading, int page, PaginationController... paginationController) {
        String userToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        if (!StringUtils.isEmptyOrNull(userToken)) {
            ContentInfoRequest itemRequest = new ContentInfoRequest(
                    userToken,
                    LocaleHelper.getInstance(getContext()).getLanguage(),
                    keySection,
                    keyHeading,
                    page
            );
            if(paginationController != null && paginationController.length > 0) {
                itemRequest.setPaginationParams(paginationController[0].getPagination());
            }
            return getAPICrueNetwork().postContentInfoSerializedItem(itemRequest);
        } else {
            PaginationParams params = (paginationController != null && paginationController.length > 0) ? paginationController[0].getPagination() : null;
            return getAPICrueNetwork().getContentInfoSerializedItem(
                    LocaleHelper.getInstance(getContext()).getLanguage(),
                    keySection,
                    keyHeading,
                    page,
                    "PRODUCT_KEY_PLACEHOLDER",
                    "6.12.1",
                    (params != null) ? Integer.valueOf(params.getBlock()) : null,
                    (params != null) ? Integer.valueOf(params.getRows()) : null
            );
        }
    }


    /**
     * Serves cached news when the force flag is set or the entry is younger than the timeout, then
     * clears the force flag so it applies once. Example: an entry stored at 1,000,000 ms with a
     * 300,000 ms timeout, checked at 1,200,000, has 100,000 ms left, logged as 100 seconds. With a
     * null listener it returns false, so the request still runs.
     */
    private boolean hasCachedContent(ContentInfoListener listener, String cacheControl) {
        DatabaseManager.NewsDataObject news =
                AppCrueApplication.getAppInstance().getDBManager().
                        getNews(cacheControl);
        if (news != null && news.getNews() != null && news.getNews().news != null) {
            if (AppCrueApplication.getAppInstance().getDBManager().isForceCache() ||
                    news.getCacheTimestamp() + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > System.currentTimeMillis()) {
                AppCrueApplication.getAppInstance().getDBManager().setForceCache(false);
                if (listener != null) {
                    long cacheTimeLeft =
                            (news.getCacheTimestamp() + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout()) - System.currentTimeMillis();
                    AppLog.i(TAG, "getNews: Time to reload news from service -> " + ((cacheTimeLeft >= 0) ? cacheTimeLeft / 1000 : 0) + " seconds!!");
                    listener.onContentInfoCacheReceived(news.getNewsSerialized());
                    return true;
                }
            }
        }
        return false;
    }

    private void enqueueRequest(ContentInfoListener listener, String cacheControl) {
        try {
            NewsRepository.instance.call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (listener != null) {
                        // The body is parsed and stored under the cache key before the status is
                        // checked, so every response updates the cache. The listener gets the raw
                        // body on 200 and the status code otherwise.
                        NewsItemResponse itemResponse = new Gson().fromJson(response.body(), NewsItemResponse.class);
                        AppCrueApplication.getAppInstance().getDBManager().setNews(itemResponse, cacheControl);

                        if (response.code() == 200) {
                            listener.onContentInfoReceived(response.body());
                        } else {
                            listener.onContentInfoError(response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    AppLog.e(TAG, "onResponse: " + t.getMessage());
                    if (listener != null) listener.onContentInfoError(-1);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while enqueueing are reported as -1, the same code as a transport
            // failure.
            AppLog.e(TAG, "onResponse: " + e.getMessage());
            if (listener != null) listener.onContentInfoError(-1);
        }
    }

}
