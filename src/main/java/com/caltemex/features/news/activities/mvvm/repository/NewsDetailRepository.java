package com.caltemex.features.news.activities.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.News;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for the news detail activity.
 */
public class NewsDetailRepository extends BaseRepository {

    /**
     * Returns a new instance of the repository.
     *
     * @return Repository instance.
     */
    public static NewsDetailRepository newInstance() {
        return new NewsDetailRepository();
    }

    /**
     * Constructor.
     */
    public NewsDetailRepository() {
        // Dependencies are injected only once the application and its component exist; otherwise
        // the failure is logged and the app restarts.
        if (AppCrueApplication.getAppInstance() != null
                && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel",
                    "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    /**
     * New detailed data listener.
     */
    public interface NewsDataListener {
        void onNewReceived(News news);

        void onNewError(Integer errorCode);
    }

    /**
     * Gets a notice by it's ID on the API.
     *
     * @param newsId News detail item Id.
     * @param type   Type of the news. It can be private or public.
     */
    public void getNewsById(int newsId, String type, NewsDataListener listener) {
        // Private types need a stored token; a private type with no token, or an unknown type,
        // is reported to the listener as an error with no HTTP status.
        if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken()) &&
                (type.equals("news_video_private") || type.equals("news_private"))) {
            getAPICrueNetwork().getNewByIdPost(newsId, AppCrueCryptedPrefs.getInstance().getLastStoredToken())
                    .enqueue(new Callback<News>() {
                        @Override
                        public void onResponse(Call<News> call, Response<News> response) {
                            // Only a 200 with a body counts as success; any other status,
                            // including a 200 with an empty body, is passed on as that status
                            // code.
                            if (response.code() == 200 && response.body() != null) {
                                listener.onNewReceived(response.body());
                            } else {
                                listener.onNewError(response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<News> call, Throwable t) {
                            // A transport failure has no HTTP status, so -1 is reported to tell it
                            // apart from server codes.
                            AppLog.e("NewsDetailRepository", "onFailure: " + t.getMessage());
                            listener.onNewError(-1);
                        }
                    });
        } else if (type.equals("news_video_public") || type.equals("news_public")) {
            getAPICrueNetwork().getPublicNewsById(newsId)
                    .enqueue(new Callback<News>() {
                        @Override
                        public void onResponse(Call<News> call, Response<News> response) {
                            if (response.code() == 200 && response.body() != null) {
                                listener.onNewReceived(response.body());
                            } else {
                                listener.onNewError(response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<News> call, Throwable t) {
                            AppLog.e("NewsDetailRepository", "onFailure: " + t.getMessage());
                            listener.onNewError(-1);
                        }
                    });
        } else {
            listener.onNewError(-1);
        }
    }
}
