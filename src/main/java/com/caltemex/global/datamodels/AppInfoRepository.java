package com.caltemex.global.datamodels;

import com.caltemex.BuildConfig;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend for the configuration of the app (app_info) of a university.
 */
public class AppInfoRepository extends BaseRepository {

    public static final String TAG = "AppInfoRepository";

    /** Sent as deviceOs with every app_info request. */
    private static final String DEVICE_OS = "android";

    private static AppInfoRepository instance;

    public static synchronized AppInfoRepository getInstance() {
        if (instance == null) {
            instance = new AppInfoRepository();
        }
        return instance;
    }

    public interface AppConfigInfoRepositoryListener {

        void onAppConfigReceived(AppInfoResponse appInfo);

        /**
         * @param errorCode the HTTP status, or -1 when no answer came
         */
        void onAppConfigError(Integer errorCode);
    }

    /**
     * Requests the configuration of the university whose app identifier is given, with texts in
     * the app's language. Only a 200 with a body counts as received.
     */
    public void getAppConfig(String appIdentifier, final AppConfigInfoRepositoryListener listener) {
        if (getAPICrueNetwork() == null) {
            AppLog.e(TAG, "getAppConfig: no network interface");
            listener.onAppConfigError(-1);
            return;
        }
        String locale = LocaleHelper.getInstance(getContext()).getLanguage();
        getAPICrueNetwork().getAppInfo(appIdentifier, locale, BuildConfig.VERSION_NAME, DEVICE_OS)
                .enqueue(new Callback<AppInfoResponse>() {
                    @Override
                    public void onResponse(Call<AppInfoResponse> call, Response<AppInfoResponse> response) {
                        if (response.code() == 200 && response.body() != null) {
                            listener.onAppConfigReceived(response.body());
                        } else {
                            listener.onAppConfigError(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<AppInfoResponse> call, Throwable t) {
                        AppLog.e(TAG, "getAppConfig -> onFailure: " + t.getMessage());
                        listener.onAppConfigError(-1);
                    }
                });
    }
}
