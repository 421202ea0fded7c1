/*
 * Application subclass that keeps a process-wide instance reachable through getAppInstance and
 * sets up the local database, encrypted preferences and split-install manager in onCreate.
 * Network-dependent setup waits until initCommsAndDeps is called. When the LibConnect configurator
 * reports ready, it marks comms ready, builds the Dagger component, clears cached app and user
 * info, posts lifecycle registration to the main thread and publishes a launcher shortcut. After
 * registration, a process pause stores a timestamp in the database, and a later resume restarts
 * the app if more than thirty minutes have passed.
 */
package com.caltemex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltemex.db.DatabaseManager;
import com.caltemex.di.components.AppComponent;
import com.caltemex.di.components.DaggerAppComponent;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.start.StartActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.AppViewModelFactory;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.notifications.PushNotification;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.tweetui.TweetUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectConfigData;
import net.cyritro.libuniversiaconnect.LibConnectDataInterface;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.LocaleHelper;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Serves as both the activity lifecycle callback and the process lifecycle observer. Neither is
 * registered until finishInit runs, so before comms are ready no activity names are tracked and
 * the inactivity restart cannot fire.
 */
public class AppCrueApplication extends SplitCompatApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static final String TAG = "AppCrueApplication";
    /**
     * Set only by the first instance constructed. Any later instance leaves it unchanged, so the
     * static accessors always return the first one.
     */
    private static AppCrueApplication appInstance;
    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
     */
    public static final int HOUR_MS = 1000 * 60 * 60;

    //Gestor dependencias de clases
    private AppComponent appComponent;

    //Componente de comunicaciones, autenticación y login
    private final LibConnect libConnect;

    /**
     * commsReady is written only by the initCommsAndDeps callbacks. resumedOnce lets the first
     * process resume pass without a timeout check. tokenExpired changes only through its setter.
     */
    private boolean commsReady = false, resumedOnce = false, tokenExpired = false;

    //Base de datos singleton
    private DatabaseManager dbManager;

    //Factoría y contenedor del viewmodel para la aplicación
    private AppViewModelFactory viewModelFactory;

    //Homeinfo a nivel de aplicación
    private HomeInfo homeInfo;

    /**
     * Starts true, is cleared on every process pause and is set again on each resume after the
     * first one.
     */
    private boolean appResumed = true;

    //TwinPushUtils
    private TwinPushUtils twinpushUtils;

    /**
     * Null until onCreate creates it.
     */
    private SplitInstallManager splitInstallManager;

    public void applySystemNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * The constructor runs before onCreate, so appInstance and libConnect already exist for
     * everything onCreate calls.
     */
    public AppCrueApplication() {
        if(appInstance==null){
            appInstance = this;
        }
        this.libConnect = LibConnect.getInstance(this);
        libConnect.setLogsLevel(HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first in onCreate because the lifecycle callbacks, restartApp and the cache
        // refresh all read from it.
        this.dbManager = new DatabaseManager(this);
        // Must be initialised before changeApplicationDarkModes reads the dark-mode flags.
        AppCrueCryptedPrefs.getInstance().init(this);
        changeApplicationDarkModes();
        // The system property campus.splitsDir names a folder of built feature splits that Play Core's
        // own local installer installs from, where the Play Store's install service can't be had.
        String splitsDir = System.getProperty("campus.splitsDir");
        splitInstallManager = splitsDir != null
                ? FakeSplitInstallManagerFactory.createNewInstance(this, new java.io.File(splitsDir))
                : SplitInstallManagerFactory.create(this);

        Twitter.initialize(this);
        // TweetUi is first created on a separate thread so onCreate does not wait for it. Nothing
        // joins this thread.
        final Thread init = new Thread() {
            @Override
            public void run() {
                TweetUi.getInstance();
            }
        };
        init.start();

        // Passes the static instance, which is this object whenever it is the first instance.
        viewModelFactory = new AppViewModelFactory(AppCrueApplication.getAppInstance());

        // Hands Seldatro the primary colours resolved from resources and the current language, once
        // at startup.
        initSeldatro();
    }

    private void initSeldatro() {
        SeldatroInitialization.getInstance().setSeldatroData(getColor(R.color.appCrueColorPrimary), getColor(R.color.appCrueColorPrimaryDark),
                LocaleHelper.getInstance(this).getLanguage());
    }

    /**
     * Callers must run this before getAppComponent can return a component. callback may be null.
     * On success the order is commsReady, dependency injection, finishInit, then callback, so the
     * caller already sees a built component.
     */
    public void initCommsAndDeps(ConfigurationInterface.InitializationResultInterface callback){

        // buildConfigData is passed as a method reference, so the configuration is built whenever
        // the library invokes it.
        ConfigurationInterface configurator = (ConfigurationInterface) libConnect.getConfigurator().configure((LibConnectDataInterface) this::buildConfigData);
        configurator.init(new ConfigurationInterface.InitializationResultInterface() {

            @Override
            public void onReady() {
                AppLog.i(TAG,"¡¡¡¡ onLoginReady: Component Comms initialized successfully!!!!");
                // Writes through the static instance rather than this.
                appInstance.commsReady = true;
                initDependencyInjection();
                finishInit();
                if(callback!=null){
                    callback.onReady();
                }
            }

            @Override
            public void onInitError(String error) {
                AppLog.e(TAG,"onInitError: " + error);
                Bundle bundle = new Bundle();
                bundle.putString("ERROR","LibConnect initialization");
                // Reports the failure as an analytics event with an ERROR entry. commsReady stays
                // false, so iSpanReady reports false.
                FirebaseAnalytics.getInstance(AppCrueApplication.this).logEvent("onInitError",bundle);
                appInstance.commsReady = false;
                if(callback!=null){
                    callback.onInitError(error);
                }
            }
        });
    }
    

    /**
     * The base URL is given to both the constructor and the setter. Both values come from
     * getBaseUrl, so they match. The environment is always PRO.
     */
    private LibConnectConfigData buildConfigData() {
        LibConnectConfigData configData = new LibConnectConfigData(
                LibConnectConfigData.Environment.PRO,
                BuildConfig.ENDEXTLOG,
                getAppInstance().getBaseUrl(),
                LocaleHelper.getInstance(this).getLocaleAppConfig("upsa"),
                BuildConfig.VERSION_NAME,
                "upsa");
        configData.setBaseUrl(getBaseUrl());
        return configData;
    }

    /**
     * Lifecycle registration is posted to the main looper so it runs on the main thread whichever
     * thread delivers onReady.
     */
    private void finishInit() {
        //Listener de apertura y cierre para la aplicación
        new Handler(Looper.getMainLooper()).post(this::registerLifecycleCallbacks);
        //Vaciamos caché con datos appinfo y userinfo en BB.DD.
        dbManager.clearAppInfoUserInfoCache();
        twinpushUtils = TwinPushUtils.getInstance(this);
        // ShortcutManager is available only from API 25 (N_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createAppIconShortCut();
        }
    }

    /**
     * After this call, the pause/resume observers and onActivityCreated/onActivityDestroyed start
     * receiving events.
     */
    private void registerLifecycleCallbacks() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * The manual flag wins over the automatic one. When both are false, the current night mode is
     * left as it is.
     */
    public void changeApplicationDarkModes() {
        boolean autoDarkMode = AppCrueCryptedPrefs.getInstance().getAutoDarkMode();
        boolean manualDarkMode = AppCrueCryptedPrefs.getInstance().getManualDarkMode();

        if(manualDarkMode){
            changeDarkMode(true);
        } else if (autoDarkMode) {
            applySystemNightMode();
        }
    }

    public TwinPushUtils getTwinpushUtils() {
        return twinpushUtils;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    //Nos permite obtener el contexto de la aplicación en cualquier clase del proyecto
    public Context getContext() {
        // Resolves through the static instance, not through this object.
        return appInstance.getApplicationContext();
    }

    //Nos permite obtener la instancia de la aplicación en cualquier sitio del proyecto.
    public static AppCrueApplication getAppInstance() {
        return appInstance;
    }

    /**
     * Builds the component lazily. It returns null when none exists yet and the connection is not
     * ready.
     */
    public AppComponent getAppComponent(){
        if(appComponent==null && libConnect.getDataInterface().isConnectionReady()){
            return initDependencyInjection();
        }
        return appComponent;
    }

    /**
     * Reads the flag from the static instance.
     */
    public boolean iSpanReady(){
        return appInstance.commsReady;
    }

    //Gestor de dependencias de la aplicación
    public AppComponent initDependencyInjection() {
        AppLog.d(TAG, "initDependencyInjection");
        // An existing component is returned as is. A new one is built only when the connection
        // library reports ready.
        if (appComponent == null) {
            if(libConnect.getDataInterface().isConnectionReady()) {
                appComponent = DaggerAppComponent.builder()
                        .networkModule(new NetworkModule(getApplicationContext(), libConnect.getDataInterface()))
                        .contextAppModule(new ContextAppModule(getApplicationContext()))
                        .build();
            }
        }
        // While the connection is not yet ready, the component stays null and null is returned.
        return appComponent;
    }

    //region CONTADOR DE INACTIVIDAD
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        // The first resume after registration only sets the flag, because this process has not
        // recorded a pause timestamp yet.
        if (!resumedOnce) {
            resumedOnce = true;
        } else {
            Long appBackgroundTimeStamp = dbManager.getAppBackgroundTimeStamp();
            AppLog.d(TAG, "************** appInResumeState ************* --> " + appBackgroundTimeStamp);
            appResumed = true;
            // 1,800,000 ms is 30 minutes. For example, a pause stored at 1,000,000 and a resume at
            // 2,900,000 gives 2,900,000 > 2,800,000, so the app restarts. A stored value of 0
            // means no pause was recorded, and the restart is skipped.
            if (System.currentTimeMillis() > (appBackgroundTimeStamp + 1800000L) && appBackgroundTimeStamp!= 0L) {
                AppLog.d(TAG, "************** RESTARTING APP ************* (" + (appBackgroundTimeStamp + 1800000L) + ")");
                restartApp();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        // Persisting the time in the database lets appInResumeState compare against it later.
        dbManager.updateAppBackgroundTimeStamp();
        AppLog.d(TAG, "************** appInPauseState ************* --> " + System.currentTimeMillis());
        appResumed = false;
    }
    //endregion

    //region REFRESCADO DE APPINFO Y USERINFO DESDE CACHE DE LA BB.DD. DE LA APP
    public void refreshAppInfoAndUserInfoFromCache(boolean recoverAppInfoFromCache, boolean recoverUserInfoFromCache) {
        // The whole refresh is wrapped, so any failure while reading the cache is logged to
        // Crashlytics and the local log instead of propagating.
        try {
            AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
            AppLog.d(TAG, ">>>>>>>>>>>>>>>>>> RefreshAppInfoAndUserInfoFromCache >>>>>>>>>>>>>>>>>>>>>>>>>>> ");
            AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
            // Each flag works on its own. A model is overwritten only when both its singleton and
            // the cached row exist.
            if (recoverUserInfoFromCache) {
                UserInfoResponse userInfo = this.dbManager.getCachedUserInfo();
                if (UserInfoDataModel.getInstance() != null && userInfo != null) {
                    AppLog.i(TAG, "refreshAppInfoAndUserInfoFromCache: RECOVERED USERINFO FROM APP DATABASE CACHE!!! ");
                    UserInfoDataModel.getInstance().setUserInfo(userInfo);
                }
            }

            if (recoverAppInfoFromCache) {
                AppInfoResponse appInfo = this.dbManager.getCachedAppInfo();
                if (AppInfoDataModel.getInstance() != null && appInfo != null) {
                    AppLog.i(TAG, "refreshAppInfoAndUserInfoFromCache: RECOVERED APPINFO FROM APP DATABASE CACHE!!! ");
                    AppInfoDataModel.getInstance().setAppInfo(appInfo, false);
                }
            }
        } catch (Exception e) {
            AppCrueFirebaseCrashlyticsLogger.getInstance().logException(this.getClass().getSimpleName(),"refreshAppInfoAndUserInfoFromCache -> " + e.getMessage());
            AppLog.e(TAG, "refreshAppInfoAndUserInfoFromCache: Error refreshing appInfo(" + recoverAppInfoFromCache + ") and Userinfo(" + recoverUserInfoFromCache + ") -> " + e.getMessage());
        }
    }
    //endregion

    //region MONITORIZACIÓN DE ACTIVIDADES INICIADAS Y FINALIZADAS
    private final List<String> activityClassNames = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appends one entry per created activity, so duplicate names are kept.
        activityClassNames.add(activity.getLocalClassName());
        AppLog.d(TAG, "onActivityCreated: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLog.d(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        // Removes only the first case-insensitive match, then breaks at once so the list is not
        // iterated further after the change.
        for (String activityInfo : activityClassNames) {
            if (activity.getLocalClassName().equalsIgnoreCase(activityInfo)) {
                activityClassNames.remove(activityInfo);
                break;
            }
        }
    }

    /**
     * Uses a substring match: "Start" matches "features.start.StartActivity".
     */
    public boolean existRunningActivity(String className) {
        for (String activityInfo : activityClassNames) {
            if (activityInfo.contains(className)) {
                return true;
            }
        }
        return false;
    }
    //endregion

    public LibConnect getConnectComponent() {
        // libConnect is final and set in the constructor, so in practice this triggers
        // initDependencyInjection only while the component is null. libConnect is returned either
        // way.
        if (libConnect == null || appComponent==null) {
            initDependencyInjection();
        }
        return libConnect;
    }

    /**
     * Besides setting the night mode, it logs a "clickButton" analytics event tagged with the
     * build environment.
     */
    public void changeDarkMode(boolean darkModeEnabled) {
        Bundle bundle = new Bundle();
        if (darkModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            bundle.putString("darkMode","enabled");
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            bundle.putString("darkMode","disabled");
        }
        Analytics.getInstance(getContext()).logEvent("clickButton",bundle, BuildConfig.ENVIRONMENT);
    }

    // Creación de shortcut:
    private Intent[] createShortcutIntents(){
        //Configurar intent
        Bundle bundle = new Bundle();
        // The extra's key and value are the same string.
        bundle.putString("ACTION_KEY_TUI","ACTION_KEY_TUI");

        Intent shortcutInfo = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, StartActivity.class);
        shortcutInfo.putExtras(bundle);
        // setFlags replaces any existing flags, leaving only CLEAR_TASK.
        shortcutInfo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return new Intent[]{shortcutInfo};
    }

    /**
     * Uses shortcut id "TUI", and its long label is the title, a space, then the app name.
     * setDynamicShortcuts replaces every existing dynamic shortcut. This runs on every finishInit
     * on API 25 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public void createAppIconShortCut() {
        AppLog.d(TAG, "createAppIconShortCut: CREATING SHORTCUT IN APP ICON....");
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "TUI")
                .setLongLabel(getResources().getString(R.string.SHORTCUT_TUI_LONG_TITLE)+ " " +getString(R.string.appcrue_name))
                .setShortLabel(getResources().getString(R.string.SHORTCUT_TUI_SHORT_TITLE))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_tui_shortcut))
                .setIntents(createShortcutIntents())
                .build();
        shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut, shortcut));
    }

    /**
     * Finishes and removes every task of this app, from one getAppTasks snapshot. A
     * failure on one task is logged and the loop continues. The process is killed only when no
     * ActivityManager is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void exitAndClean() {

        ActivityManager activityManager =
                (ActivityManager)  getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                try {
                    task.finishAndRemoveTask();
                }catch (Exception e){
                    AppLog.w(TAG, "exitAndClean: " + e.getMessage());
                }
            }
        }else {
            System.exit(0);
        }
    }

    public AppViewModelFactory getAppViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * Creates the manager lazily if it is called before onCreate has set it.
     */
    public DatabaseManager getDBManager() {
        if(dbManager == null) {
            dbManager = new DatabaseManager(this);
        }
        return dbManager;
    }

    /**
     * The timeout is stored as a string and parsed here. It returns 0 when the model or the value
     * is missing. A non-numeric string throws NumberFormatException.
     */
    public long getAppDatabaseCacheTimeout() {
        return (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig().getCacheTimeout() != null) ? Long.parseLong(AppInfoDataModel.getInstance().getAppConfig().getCacheTimeout()) : 0;
    }

    //region REINICIADO DE LA APP
    public void restartApp(Bundle... bundles) {
        AppLog.d(TAG, "restartApp: ");
        Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundles != null && bundles.length > 0) {
                intent.putExtras(bundles[0]);
            }
            startActivity(attachPendingNotification(intent));
            System.exit(0);
        }
    }

    /**
     * A Firebase notification takes priority over a TwinPush one, and only one of them is
     * attached. The pending notification is read from the database twice.
     */
    private Intent attachPendingNotification(Intent intent) {
        if (dbManager.getPendingNotification() != null) {
            NotifPendingInfo pendingNotification = dbManager.getPendingNotification().getNotifPendingInfo();
            if (pendingNotification != null) {
                FirebaseNotification firebaseNotification = pendingNotification.getFirebaseNotification();
                PushNotification twinpushNotification = pendingNotification.getTwinpushNotification();
                if (firebaseNotification != null) {
                    intent.putExtra("firebase_notification", firebaseNotification);
                } else if (twinpushNotification != null) {
                    intent.putExtra("notification", twinpushNotification);
                }
            }
        }
        return intent;
    }
    //endregion

    public String getBaseUrl() {
        // The region flag decides which base URL every network configuration receives, unless the
        // system property campus.baseUrl names another backend (the stand-in of stubs/ on this machine).
        return System.getProperty("campus.baseUrl", BuildConfig.UNIV_REGION_1 ? BuildConfig.URL_BASE_REG1 : BuildConfig.URL_BASE);
    }

    public SplitInstallManager getSplitInstallManager() {
        return splitInstallManager;
    }

    /**
     * Holds only what setTokenExpiration last stored. It is false by default.
     */
    public boolean isTokenExpiration() {
        return tokenExpired;
    }

    public void setTokenExpiration(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public boolean isAppResumed() {
        return appResumed;
    }

    /**
     * Other code may override the value that the pause and resume observers keep.
     */
    public void setAppResumed(boolean appResumed) {
        this.appResumed = appResumed;
    }
}
