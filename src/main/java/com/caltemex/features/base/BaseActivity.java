/*
 * Base activity that keeps app configuration and user info loaded, manages one loading dialog and
 * a double-click guard, and sends navigation, analytics and push-notification events to shared
 * helpers. onCreate resets per-instance state, asks for a config refresh when none is cached, and
 * creates the loader. showLoader is called from onPause and onStop so the dialog never stays up
 * over a stopped screen. onResume reapplies the saved language and, for HomeActivity, reloads
 * missing user info through getAppUserInfo.
 */
package com.caltemex.features.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.notifications.NotificationUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.DoubleClickViewController;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.LocaleHelper;

public class BaseActivity extends CoreActivity implements AnalyticsInterface, NotificationUtils.NotificationNavigationInterface {

    public static final String TAG = "BaseActivity";

    /**
     * Created in onCreate only when the application instance exists; showLoader creates it lazily
     * otherwise.
     */
    private Loader loader;
    /**
     * Only read and written through the flag accessors; this class never acts on it.
     */
    private boolean loadingState = false;

    private DoubleClickViewController doubleClickController = new DoubleClickViewController();

    public BaseActivity(){
        super();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Called at the start of onCreate so each new activity starts with no loader, a cleared flag
     * and a fresh double-click controller.
     */
    private void initActivity() {
        AppLog.d(TAG, "initActivity: ");
        this.loader = null;
        this.loadingState = false;
        this.doubleClickController = null;
        this.doubleClickController = new DoubleClickViewController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        if (AppCrueApplication.getAppInstance() != null) {
            AppInfoDataModel instance = AppInfoDataModel.getInstance();

                // The local instance is not read again after this refresh, so a null instance
                // still reaches the error log below.
                if (instance == null) {
                    AppCrueApplication.getAppInstance().refreshAppInfoAndUserInfoFromCache(true, false);
                }

                if (instance == null) {
                    AppLog.e(this.getClass().getSimpleName(), "onAppConfigError: Error trying to get the AppConfig Info");
                } else {
                    if (instance.getAppConfig() == null) {
                        // Uses the locale's app-config prefix, with "upsa" passed as the fallback
                        // argument, to fetch the current configuration.
                        String uniprefix = LocaleHelper.getInstance(this).getLocaleAppConfig("upsa");
                        instance.getUpdatedAppConfig(uniprefix, new AppInfoDataModel.AppConfigDataModelListener() {

                            @Override
                            public void onAppConfigReceived(AppInfoResponse appInfo) {
                               // A config that arrives is written to the app-info cache in the
                               // database.
                               AppCrueApplication.getAppInstance().getDBManager().updateAppInfoCache(appInfo);
                            }

                            @Override
                            public void onAppConfigError(Integer errorCode) {
                                AppLog.e(this.getClass().getSimpleName(), "onAppConfigError: Error trying to get the AppConfig Info");
                            }
                        });
                    }
                }
            this.loader = new Loader(this);

        } else {
            AppLog.e(TAG, "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
        }

    }

    @Override
    protected void onStop() {
        // Hides the dialog before stopping; onPause does the same.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        showLoader(false);
        super.onPause();
    }

    /**
     * Returns the cached user info; when it is missing, reloads user info from cache and reads it
     * again, and may still return null.
     */
    public UserInfoResponse getAppUserInfo() {
        if (UserInfoDataModel.getInstance() != null && UserInfoDataModel.getInstance().getUserInfo() != null) {
            return UserInfoDataModel.getInstance().getUserInfo();
        } else {
            AppCrueApplication.getAppInstance().refreshAppInfoAndUserInfoFromCache(false, true);
            if (UserInfoDataModel.getInstance() != null) {
                return UserInfoDataModel.getInstance().getUserInfo();
            } else {
                return null;
            }
        }
    }

    @Override
    public void logAnalytics(Bundle params, String... screen_track) {
        // A null bundle is replaced with an empty one; only the first screen name is logged, and
        // nothing is logged when none is given.
        if (params == null) {
            params = new Bundle();
        }
        if (screen_track != null) {
            if (screen_track.length > 0) {
                Analytics.getInstance(this).logEvent(screen_track[0], params, "Produccion");
            }
        }
    }

    /**
     * Shows or cancels the dialog only when its showing state differs from the request and the
     * activity is neither finishing nor destroyed; any exception is logged instead of thrown.
     */
    public void showLoader(boolean visible) {
            try {

                AppLog.d(TAG, "showLoader: " + visible);

                if (this.loader == null) {
                    this.loader = new Loader(this);
                }

                if (visible) {
                    if (!this.loader.isShowing()) {
                        if (!isFinishing() && !isDestroyed()) {
                            this.loader.show();
                        }
                    }
                } else {
                    if (this.loader.isShowing()) {
                        if (!isFinishing() && !isDestroyed()) {
                            this.loader.cancel();
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.e(TAG, "showLoader: " + e.getMessage());
            }

    }

    /**
     * Reports the flag stored by setFlagLoadingState.
     */
    public boolean isFlagLoadingState() {
        return loadingState;
    }

    /**
     * Asks the double-click controller whether a click may go through now.
     */
    public boolean allowClick() {
        return doubleClickController.allowClick();
    }

    public void setFlagLoadingState(boolean loadingState) {
        this.loadingState = loadingState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language each time the activity returns to the foreground.
        LocaleHelper instance = LocaleHelper.getInstance(this);
        instance.setLocale(instance.getLanguage());
        // Only the home screen reloads user info when it is missing.
        if (this instanceof HomeActivity) {
            if (UserInfoDataModel.getInstance().getUserInfo() == null) {
                getAppUserInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed before the activity is destroyed.
        loader.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs Play Core split support so this activity can use code and resources from
        // dynamically installed feature modules.
        SplitCompat.installActivity(this);
    }

    public void showConfigPermissionsDialog() {
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                // On accept, asks for external storage read access with request code 110.
                ActivityCompat.requestPermissions(BaseActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        110);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomButtonClicked() {

            }
        }).setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE)).create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);

        // Records that the storage dialog was shown as soon as it is displayed, whatever the user
        // then chooses.
        AppCrueCryptedPrefs crueCryptedPrefs = AppCrueCryptedPrefs.getInstance();
        crueCryptedPrefs.savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
    }

    @Override
    public void onGotoScreen(Class screenClass, Bundle bundle, Boolean... clearStack) {
        // Navigation requests from notification handling are passed to NavigationManager.
        NavigationManager.navigateToActivity(this, screenClass, bundle, clearStack);
    }

    @Override
    public void onGoToDestiny(String destiny, BaseItem item) {
        NavigationManager.navigateToDestiny(this, destiny, item);
    }

    @Override
    public void onPostEvent(@NonNull AppCrueBusNavigationEvent event) {
        // Posts the navigation event on the shared event bus with this activity as its context.
        AppCrueBus.postEvent(event, this);
    }

    /**
     * Passes the opened push notification to the TwinPush SDK.
     */
    @Override
    public void onTwinpushNotifOpen(PushNotification pushNotification) {
        //Open notification
        TwinPushSDK.getInstance(this).onNotificationOpen(pushNotification);
    }
}
