package com.caltemex.global.datamodels;

import android.app.Activity;

import com.caltemex.AppCrueApplication;
import com.caltemex.db.DatabaseManager;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.pushes.twinpush.TwinpushConstants;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Holds the configuration of the app (the app info of the university) for the whole process, and
 * ends the user's session.
 */
public class AppInfoDataModel {

    public static final String TAG = "AppInfoDataModel";

    private static AppInfoDataModel instance;

    private AppInfoResponse appConfig;

    public static synchronized AppInfoDataModel getInstance() {
        if (instance == null) {
            instance = new AppInfoDataModel();
        }
        return instance;
    }

    public interface AppConfigDataModelListener {

        void onAppConfigReceived(AppInfoResponse appInfo);

        void onAppConfigError(Integer errorCode);
    }

    /**
     * The configuration held, or null before one was received or read from the cache.
     */
    public AppInfoResponse getAppConfig() {
        return appConfig;
    }

    /**
     * Keeps a configuration received from the backend and stores it in the database cache.
     */
    public void setAppInfo(AppInfoResponse appInfo) {
        setAppInfo(appInfo, true);
    }

    /**
     * @param updateCache false when the configuration comes from the cache itself
     */
    public void setAppInfo(AppInfoResponse appInfo, boolean updateCache) {
        this.appConfig = appInfo;
        if (updateCache && AppCrueApplication.getAppInstance() != null) {
            AppCrueApplication.getAppInstance().getDBManager().updateAppInfoCache(appInfo);
        }
    }

    /**
     * Asks the backend again for the configuration of the university; a received one is held
     * (the listener decides about the cache) and handed to the listener.
     */
    public void getUpdatedAppConfig(String locale, final AppConfigDataModelListener listener) {
        AppInfoRepository.getInstance().getAppConfig(locale, new AppInfoRepository.AppConfigInfoRepositoryListener() {
            @Override
            public void onAppConfigReceived(AppInfoResponse appInfo) {
                setAppInfo(appInfo, false);
                if (listener != null) listener.onAppConfigReceived(appInfo);
            }

            @Override
            public void onAppConfigError(Integer errorCode) {
                if (listener != null) listener.onAppConfigError(errorCode);
            }
        });
    }

    /**
     * Ends the user's session: the backend is told (its answer is only logged), the token, the
     * user's data and the cached contents are dropped here, and the app starts again from the
     * splash screen in a new task, where the public part is shown. Onboarding is not shown again.
     */
    public void doLogout(Activity activity) {
        AppLog.d(TAG, "doLogout");
        AppCrueApplication app = AppCrueApplication.getAppInstance();
        AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
        String token = prefs.getLastStoredToken();

        LibConnect connect = app != null ? app.getConnectComponent() : null;
        if (connect != null && !StringUtils.isEmptyOrNull(token)) {
            connect.getExeInterface().doLogout(token, new ServicesCallbacks.Logout() {
                @Override
                public void onSuccess(Integer code) {
                    AppLog.d(TAG, "doLogout: backend answered " + code);
                }

                @Override
                public void onFailed(String error) {
                    AppLog.e(TAG, "doLogout: " + error);
                }
            });
        }

        // the device leaves the user's push alias: properties cleared, then registered with none
        if (app != null && appConfig != null && Boolean.TRUE.equals(appConfig.getHasTwinpush())) {
            TwinPushUtils.getInstance(app).clearProperties(TwinpushConstants.TwinpushStep.STEP_UNREGISTER,
                    TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
        }

        prefs.clearSavedToken();
        prefs.saveOnboardingShown();
        UserInfoDataModel.getInstance().resetUserInfo();

        if (app != null) {
            app.setHomeInfo(null);
            DatabaseManager db = app.getDBManager();
            db.clearNews();
            db.clearEvents();
            db.clearPromotions();
            db.clearChallenges();
            db.clearPendingNotification();
        }

        if (activity != null) {
            NavigationManager.navigateToActivity(activity, SplashActivity.class, null, true, true);
        } else if (app != null) {
            app.restartApp();
        }
    }
}
