/*
 * Runs the splash screen's startup chain. Once app-level communications report ready, it shows the
 * version label, counts the launch, and then either shows a root alert or checks connectivity.
 * With a connection it loads the app config, checks dark mode, applies the locale, starts
 * Twinpush, and may show a config alert. It then routes to the public screens, or, when a session
 * token is stored, loads user info, configures Seldatro, handles the login disclaimers and goes
 * home. Each step starts the next from a callback, and every service call goes through the
 * repository created in scheduleSplashLogic. Most failures show the no-connection panel, whose
 * retry button restarts the app.
 */
package com.caltemex.features.splash.fragments.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSplashBinding;
import com.caltemex.db.DatabaseManager;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.splash.fragments.mvvm.interfaces.SplashInterfaces;
import com.caltemex.features.splash.fragments.mvvm.repository.SplashRepository;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.AppInfoRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.University;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.network.InternetCheck;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Locale;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.AppCrueV;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Splash Fragment, class that check app used and config needed
 */
public class SplashFragment extends BaseFragment {

    public static final String TAG = "SplashFragment";

    /**
     * Key names given to the crash logger's addCustomKey before logException on disclaimer, token
     * and user-info failures. APP_BEHAVIOR, APP_BEHAVIOR_2 and APP_BEHAVIOR_3 record, in order,
     * what the app did after the error.
     */
    public static final String APP_BEHAVIOR = "APP_BEHAVIOR";
    public static final String APP_BEHAVIOR_2 = "APP_BEHAVIOR2";
    public static final String APP_BEHAVIOR_3 = "APP_BEHAVIOR3";
    /**
     * Used as the tag of every exception logged through the crash logger in the failure callbacks
     * below.
     */
    public static final String LOG_ANALYTICS_ERROR = "LogicAnalyticsError";
    public static final String SERVICE_RESPONSE_CODE = "SERVICE_RESPONSE_CODE";
    public static final String SERVICE_RESPONSE_MESSAGE = "SERVICE_RESPONSE_MESSAGE";

    /**
     * Set in onCreateView and read by every method that touches views, so those methods rely on
     * the view having been created first.
     */
    private FragmentSplashBinding binding;
    /**
     * Cache of the disclaimers response. fetchDisclaimers fills it only with a non-null result,
     * and handleDisclaimerState fetches again while it is still null.
     */
    private LibConnectDisclaimersInfoResponse disclaimersInfo;
    /**
     * Kept as a field so the cancel callback can dismiss the dialog it belongs to. Each call to
     * showLoginDisclaimerDialog replaces it with a new instance.
     */
    private AlertDisclaimerFragment disclaimerFragment = null;
    /**
     * Created in scheduleSplashLogic only after the connections library reports ready. Every later
     * service call (user info, token, disclaimers) dereferences it, so none of them can run before
     * that point.
     */
    private SplashRepository repository;

    /**
     * Splash Fragment constructor
     */
    public static SplashFragment newInstance() {
        // Attaches an empty Bundle as the fragment's arguments.
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // Override  Methods --------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);

        // Both steps run before the async initialization. The launch intent's notification extras
        // are therefore saved whether or not initialization later succeeds.
        logScreenOpened();
        storePendingNotification();

        // Initialization reports back through a callback. onReady alone is not taken as success:
        // the library readiness flag is checked as well.
        AppCrueApplication.getAppInstance().initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onReady() {

                // A ready callback with the library still not ready is logged as an exception and
                // shows the retry panel. The splash logic is not scheduled in that case.
                if(!AppCrueApplication.getAppInstance().iSpanReady()) { // SI NO CARGA LIBRERIA DE ISPAN ERROR
                    String exMsg = "NO SE PUDO INICIALIZAR LA LIBRERIA DE CONEXIONES";
                    AppCrueFirebaseCrashlyticsLogger.getInstance().logException(getClass().getSimpleName(), exMsg);
                    showNoConnectionButton(true);
                } else {
                    scheduleSplashLogic();
                }
            }

            @Override
            public void onInitError(String errorMessage) {
                // The error message is ignored; any initialization error simply shows the retry
                // panel.
                showNoConnectionButton(true);
            }
        });

        return binding.getRoot();
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        // Sends an openScreen event whose screenName parameter is "splash".
        bundle.putString("screenName", "splash");
        logAnalytics(bundle, "openScreen");
    }

    private void storePendingNotification() {
        // Reads the extras of the intent that launched the hosting activity.
        Intent intent = getSplashActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            // We store temporary the pending notification data
            NotifPendingInfo notifPendingInfo = NotifPendingInfo.getInstance();
            Bundle data = intent.getExtras();
            // Keys are checked in priority order: a parcelled "firebase_notification", then a
            // serialized Twinpush "notification", then loose string extras keyed by "target". In
            // the last case a FirebaseNotification is built from five string extras, and any
            // missing key yields null for that field.
            if (data.containsKey("firebase_notification")) {
                notifPendingInfo.setFirebaseNotification(data.getParcelable("firebase_notification"));
            } else if (data.containsKey("notification")) {
                notifPendingInfo.setTwinpushNotification((PushNotification) data.getSerializable("notification"));
            } else if (data.containsKey("target")) {
                notifPendingInfo.setFirebaseNotification(
                        new FirebaseNotification(
                                data.getString("message_id"),
                                data.getString("target"),
                                data.getString("target_id"),
                                data.getString("alert"),
                                data.getString("title")
                        )
                );
            }
            // The singleton is saved even when no key matched. checkSeldatroEnrollmentAndGoHome
            // later reads this stored record to decide whether to run the enrollment check.
            AppCrueApplication.getAppInstance().getDBManager().setPendingNotification(notifPendingInfo);
        }
    }

    private void scheduleSplashLogic() {
        repository = new SplashRepository();

        // If the fragment is no longer attached, nothing is posted and the startup chain stops
        // here without any message.
        if (getActivity() != null) {
            // Runs the splash logic on the main thread
            new Handler(Looper.getMainLooper()).post(this::checkDeviceAndStart);
        }
    }

    private void checkDeviceAndStart() {
        try {

            // Formats the two fixed literals into the label "v6.12.1-(180220222123)".
            String versionStr = String.format("v%s-%s", "6.12.1", "(180220222123)");
            binding.tvVersionApp.setText(versionStr);

            if (getActivity() != null) {
                // The launch counter is increased only while the fragment is attached to an
                // activity.
                AppCrueCryptedPrefs.getInstance().setLaunchAppCount();
            }

            // When idr() returns true, only the root alert is shown. The connectivity check and
            // everything after it are not started on that path.
            if (AppCrueV.getInstance().idr()) {
                showRootedDeviceAlert();
            } else {
                checkInternetConnection();
            }
        } catch (Exception e) {
            // Any exception here is logged under the label "startSplashLogic" and the chain goes
            // no further.
            AppLog.e(TAG, "startSplashLogic: " + e.getMessage());
        }
    }

    private void checkInternetConnection() {
        try {
            // The check runs asynchronously. A successful check loads the app config with
            // reloadConfig set to true.
            new InternetCheck(new InternetCheck.NetworkCallback() {
                @Override
                public void onSuccess() {
                    loadAppConfig(true);
                }

                @Override
                public void onError() {
                    // When the reachability check fails, the device's own network state decides. A
                    // connected or connecting network still proceeds to load the config.
                    if (isOnline()) {
                        loadAppConfig(true);
                    } else {
                        showNoConnectionButton(true);
                    }
                }
            }).execute();
        } catch (Exception e) {
            // Unlike checkDeviceAndStart, an exception here also shows the retry panel.
            AppLog.e(TAG, "startSplashLogic: " + e.getMessage());
            showNoConnectionButton(true);
        }
    }

    /**
     * Returns false when the fragment is detached. Otherwise it reports whether the active network
     * is connected or still connecting, so a network that is only connecting counts as online.
     */
    public boolean isOnline() {
        SplashActivity activity = getSplashActivity();
        if (activity == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert cm != null;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * @param reloadConfig indicates if app config is necessary
     */
    private void loadAppConfig(boolean reloadConfig) {
        // With reloadConfig true the service is always called, even when a config is already
        // cached. Only a false flag with a stored config skips straight to validation.
        if (AppInfoDataModel.getInstance().getAppConfig() == null || reloadConfig) {
            // We read and get the APP INFO / APP CONFIG / APP CONFIG RESOURCES from the Get APP INFO service.
            try {
                AppInfoRepository appInfoRepository = RepositoryFactoryEvolution.getInstance().getRepository(AppInfoRepository.class);
                // Requests the config for the locale that LocaleHelper returns for "upsa". If the
                // activity is detached, getSplashActivity() returns null and the call throws, and
                // the catch below shows the retry panel.
                appInfoRepository.getAppConfig(LocaleHelper.getInstance(getSplashActivity().getApplicationContext()).getLocaleAppConfig("upsa"),
                        new AppInfoRepository.AppConfigInfoRepositoryListener() {

                            @Override
                            public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                                // The response is stored before validating because
                                // validateAppConfig reads the config back from this singleton, not
                                // from the parameter.
                                AppInfoDataModel.getInstance().setAppInfo(appInfoResponse);
                                validateAppConfig();
                            }

                            @Override
                            public void onAppConfigError(Integer reason) {
                                // The reason code is ignored; any config error shows the retry
                                // panel.
                                showNoConnectionButton(true);
                            }

                        });
            } catch (Exception e) {
                showNoConnectionButton(true);
            }
        } else { // The AppInfo config is stored
            validateAppConfig();
        }
    }

    /**
     * Validates AppConfiguration values!!
     * !!!!IMPORTANT!!!! if the darkMode value changed, app will be relaunched!
     */
    private void validateAppConfig() {
        AppLog.d(TAG, "validateAppConfig:");
        // Null here means the service delivered a null response, which leads to the retry panel
        // below.
        AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
        if (appConfig != null) {
            AppCrueCryptedPrefs cryptedPrefs = AppCrueCryptedPrefs.getInstance();

            // VERIFY NEW PARAM FOR NIGHT MODE CONFIG(DARK MODE)
            if (cryptedPrefs.existDarkModeUniversityFlag() &&
                    appConfig.getDarkMode() != cryptedPrefs.getDarkModeUniversity()) {
                cryptedPrefs.setDarkModeUniversity(appConfig.getDarkMode());
                // The restart is delayed by 2000 ms. Meanwhile the splash stays on screen and no
                // further step of the chain runs.
                new Handler().postDelayed(SplashFragment::restartApplication, 2000L);
            } else {
                cryptedPrefs.setDarkModeUniversity(appConfig.getDarkMode()); // First config
                continueInitData(appConfig);
            }
        } else {
            AppLog.e(TAG, "validateAppConfig: App config is NULL!!! ...");
            showNoConnectionButton(true);
        }
    }

    private static void restartApplication() {
        // Delegates to the application-wide restart.
        AppCrueApplication.getAppInstance().restartApp();
    }

    private void continueInitData(AppInfoResponse appConfig) {
        AppLog.d(TAG, "continueInitData:");

        // The locale is applied first, then Twinpush is started, then the alert check runs.
        applyLocale(appConfig);
        initTwinpush(appConfig);

        // CHECK ALERT configuration (first alert validation) ...
        if (appConfig.getAlert() != null && appConfig.getAlert().isValidAlert() &&
                !appConfig.getAlert().isLoginAlert() && AlertManager.isValidType(appConfig)) {
            showConfigAlert(appConfig);
        } else {
            checkSessionAndNavigate();
        }
    }

    private void applyLocale(AppInfoResponse appConfig) {
        // LOCALES...
        if (appConfig.getLocales() != null && appConfig.getLocales().size() > 0) {
            // When the fragment is detached, no locale change is made.
            if (getSplashActivity() != null) {
                LocaleHelper localeHelper = LocaleHelper.getInstance(getSplashActivity());
                // Current language will be changed.
                if (StringUtils.isEmptyOrNull(localeHelper.getLanguage())) {
                    // With no saved language, the device language is used if the config lists it;
                    // otherwise the first listed locale is used. Example: device "fr" and config
                    // locales ["es","en"] give "es".
                    if (appConfig.containsLocale(Locale.getDefault().getLanguage())) {
                        localeHelper.setLocale(Locale.getDefault().getLanguage());
                    } else {
                        localeHelper.setLocale(appConfig.getLocales().get(0).code);
                    }
                } else {
                    // Default language to use
                    localeHelper.setLocale(localeHelper.getLanguage());
                }
            }
        } else {
            AppLog.e(TAG, "onAppConfigReceived: No locales error!!!");
        }
    }

    /**
     * Start TwinPush.
     *
     * @param appConfig app config info
     */
    private void initTwinpush(AppInfoResponse appConfig) {
        // The null check keeps an absent flag from being unboxed. Initialization needs the flag to
        // be true and both the app id and the token to be non-null; otherwise nothing happens.
        if (appConfig.getHasTwinpush() != null && appConfig.getHasTwinpush()) {
            University university = appConfig.getUniversity();
            if (university != null && university.getTwinpushAppId() != null && university.getTwinpushToken() != null) {
                try {
                    AppCrueApplication.getAppInstance().getTwinpushUtils().initTwinpush(
                            university.twinpushAppId,
                            university.twinpushToken, null);
                } catch (Exception e) {
                    // If Twinpush initialization fails, a crash key is recorded and the whole app
                    // is restarted.
                    AppLog.e(TAG, "onError, Twinpush not initialized: " + e.getMessage());
                    AppCrueFirebaseCrashlyticsLogger.getInstance().addCustomKey("Message", "Twinpush not initialized");
                    AppCrueApplication.getAppInstance().restartApp();
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------------

    /*
     * Check user info, if contains logged user or not
     */
    private void checkSessionAndNavigate() {
        // A non-empty stored token means a previous session exists, so user info is fetched. A
        // null or empty token sends the user to the public part.
        if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            retrieveUserInfo();
        } else {
            goPublicPart();
        }
    }

    private void handleDisclaimerState(UserInfoResponse userInfo) {
        // The first pass fetches disclaimers; fetchDisclaimers then calls
        // checkDisclaimerAcceptance itself. Because only a non-null result is cached, a null
        // result means later passes fetch again.
        if (disclaimersInfo == null) {
            fetchDisclaimers(userInfo);
        } else {
            checkDisclaimerAcceptance(userInfo);
        }
    }

    private void checkDisclaimerAcceptance(UserInfoResponse userInfo) {
        // When acceptance is required, the dialog path fetches the disclaimers anew rather than
        // using the cached field.
        if (userInfo.mustRequireDisclaimerAcceptance()) {
            showDisclaimerSplashForAutoLogin();
        } else {
            checkSeldatroEnrollmentAndGoHome();
        }
    }

    private void showNoConnectionButton(boolean isShown) {
        // On the main thread the panel is updated directly. From any other thread the update is
        // posted to the UI thread. Every call in this class passes true.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // onCreateView we not check changes, that way we set directly the view values.
            binding.llNoConnection.setVisibility(isShown ? View.VISIBLE : View.GONE);
        } else {
            getSplashActivity().runOnUiThread(() -> setNoConnectionVisible(isShown));
        }

        // The retry listener is attached on every call. Retrying does not rerun the chain: it
        // logs, shows a reload toast and restarts the whole app.
        binding.btnSplashRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AppLog.e("OnSafeClickListener", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> relaunchApp <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                NavigationManager.showCustomToast(getSplashActivity(), getSplashActivity().getResources().getString(R.string.RELOAD_SESSION_ERROR), Toast.LENGTH_LONG);
                AppCrueApplication.getAppInstance().restartApp();
            }
        });
    }

    /**
     * @param visible BOOLEAN&SHOW/HIDE PART OF VIEW
     */
    private void setNoConnectionVisible(boolean visible) {
        // Uses the same mapping as the main-thread branch: true gives VISIBLE, false gives GONE.
        binding.llNoConnection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ALERTS -------------------------------------------------------------------------------------

    /**
     * Shows a warning only if the phone is rooted
     */
    public void showRootedDeviceAlert() {
        // Cancel finishes the activity, while accept and the custom button do nothing. A rooted
        // device therefore stays on the splash with the alert and never goes past this point.
        AlertManager.AlertProperties alertProps =
                AlertManager.getInstance(getSplashActivity()).getCustomAlert(
                        AlertManager.AlertType.ROOT,
                        new AppCrueAlert.AppCrueAlertListener() {

                            @Override
                            public void onCancel() {
                                getSplashActivity().finish();
                            }

                            @Override
                            public void onAccept() {
                                // DO NOTHING!
                            }

                            @Override
                            public void onCustomButtonClicked() {
                                // DO NOTHING!
                            }
                        });
        // Shown with showAllowingStateLoss on a transaction from the activity's fragment manager,
        // under AppCrueAlert.TAG.
        alertProps.create().build().showAllowingStateLoss(getSplashActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    public void showConfigAlert(AppInfoResponse appConfigInfo) {
        // The type comes from the config text, upper-cased and mapped with Enum.valueOf. Text that
        // matches no AlertType constant makes valueOf throw IllegalArgumentException.
        AlertManager.AlertType alertType = AlertManager.AlertType.valueOf(appConfigInfo.getAlert().alertTypeDesc.toUpperCase());
        AlertManager.AlertProperties alertProps = AlertManager.getInstance(getSplashActivity()).getCustomAlert(
                alertType,
                new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // WARNING and ERROR block the app by finishing the activity. INFO and
                        // LOGIN continue to the session check. Accepting any other type does
                        // nothing.
                        if (alertType == AlertManager.AlertType.WARNING || alertType == AlertManager.AlertType.ERROR) {
                            // Not allow the app to be used, so close app
                            getSplashActivity().finish();
                        } else if (alertType == AlertManager.AlertType.INFO || alertType == AlertManager.AlertType.LOGIN) {
                            // Continue with the flow
                            checkSessionAndNavigate();
                        }
                    }

                    @Override
                    public void onCustomButtonClicked() {
                        BaseItem item = new BaseItem();
                        // The custom button opens the alert's webLink in an external webview for
                        // WARNING alerts. For every other type it calls showAppInPlayStore on the
                        // activity.
                        if (alertType == AlertManager.AlertType.WARNING) {
                            item.setUrl(appConfigInfo.getAlert().webLink);
                            NavigationManager.navigateToDestiny(getSplashActivity(), "webviewExternal", item);
                        } else {
                            getSplashActivity().showAppInPlayStore();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // NOT USED HERE
                    }
                });
        // The BTN_GO label is set only when webLink is non-empty and matches Patterns.WEB_URL;
        // otherwise the custom button text is left as AlertManager built it.
        if (appConfigInfo.getAlert().webLink != null && !appConfigInfo.getAlert().webLink.isEmpty() &&
                PatternUtils.match(Patterns.WEB_URL, appConfigInfo.getAlert().webLink)) {
            alertProps.setButtonCustomText(getString(R.string.BTN_GO));
        }
        // The alert body comes from the config alert's text.
        alertProps.setDescText(appConfigInfo.getAlert().text);
        alertProps.create().build().showAllowingStateLoss(getSplashActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * GO to public part
     */
    public void goPublicPart() {
        // Navigation happens only while isAppResumed() is true. Otherwise nothing is started and
        // the splash stays as it is.
        if (AppCrueApplication.getAppInstance().isAppResumed()) {
            AppCrueCryptedPrefs preferences = AppCrueCryptedPrefs.getInstance();
            // Onboarding is opened until its shown flag is set, and the public info screen after
            // that.
            if (preferences.onBoardingShown()) {
                NavigationManager.navigateToActivity(getActivity(), PublicInfoActivity.class, null, true);
            } else {
                NavigationManager.navigateToActivity(getActivity(), OnBoardingActivity.class, null, true, true);
            }
            // The splash activity is finished after the next activity is launched.
            getSplashActivity().finish();
        }
    }

    /**
     * GO to Home
     */
    public void goHome() {
        // Uses the same resumed-state guard as goPublicPart; when it fails, the home screen is not
        // opened.
        if (AppCrueApplication.getAppInstance().isAppResumed()) {
            getSplashActivity().navigateToHome();
        }
    }

    private void checkSeldatroEnrollmentAndGoHome() {
        DatabaseManager dbManager = AppCrueApplication.getAppInstance().getDBManager();
        // The Seldatro enrollment check runs only when a pending notification record exists and holds
        // no notification info. In every other case, including no record at all, the app goes
        // straight home.
        if (dbManager.getPendingNotification() != null && dbManager.getPendingNotification().getNotifPendingInfo() == null) {
            SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
                @Override
                public void onEnabled(Bundle userData) {
                    // When enrollment is enabled, the splash activity finishes and goes home;
                    // HomeActivity's own enrollment check then opens SeldatroActivity.
                    getSplashActivity().finish();
                    goHome();
                }

                @Override
                public void onDisabled() {
                    goHome();
                }
            });
        } else {
            goHome();
        }
    }

    // LOGIN DISCLAIMER ---------------------------------------------------------------------------

    private void showLoginDisclaimerDialog(LibConnectDisclaimersInfoResponse disclaimerResponse) {
        // Builds a new disclaimer dialog for the auto-login case from the given response, in the
        // language LocaleHelper currently holds.
        FragmentManager fragmentManager = getSplashActivity().getSupportFragmentManager();

        LocaleHelper localeHelper = LocaleHelper.getInstance(getSplashActivity());
        disclaimerFragment = new AlertDisclaimerFragment();
        // Accept does not dismiss the dialog here. It starts the legal update, which goes on to
        // the privacy update and then home.
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                // Accept all disclaimers!
                updateLegalDisclaimer(true);

                // Logging
                Bundle bundle = new Bundle();
                bundle.putString("access", "button");
                bundle.putString("name", "Disclaimer");
                bundle.putString("destiny", "Aceptar");
                logAnalytics(bundle, "clickButton");
            }

            @Override
            public void onCancelDisclaimer() {
                // Deny all disclaimer and logout
                updateLegalDisclaimer(false);
                // Logout is requested right away, before the reject update reports back. The
                // success callback for a rejection then calls exitAndClean.
                AppInfoDataModel.getInstance().doLogout(getSplashActivity());

                // Logging
                Bundle bundle = new Bundle();
                bundle.putString("access", "button");
                bundle.putString("name", "Disclaimer");
                bundle.putString("destiny", "Negar");
                logAnalytics(bundle, "clickButton");

                // Finally we dismiss the disclaimer
                disclaimerFragment.dismissAllowingStateLoss();
            }
        });
        // common info
        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_LOGIN_AND_PRIVACY_TITLE));

        // Legal Disclaimer:
        LibConnectDisclaimersInfoResponse.InformationLocale.Value valueHolder = disclaimerResponse.getDisclaimer(
                localeHelper.getLanguage(),
                LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);
        // When no legal disclaimer exists for the current language, placeholder title and body
        // texts are shown instead.
        if (valueHolder != null) {
            disclaimerFragment.setTitleTop(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_FIRST));
            disclaimerFragment.setContent(valueHolder.getDiscDescription());
        } else {
            disclaimerFragment.setTitleTop("NO DATA TIT");
            disclaimerFragment.setContent("NO DATA DESC");
        }
        // Privacy Disclaimer:
        valueHolder = disclaimerResponse.getDisclaimer(
                localeHelper.getLanguage(),
                LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
        // The privacy disclaimer has its own fallback, so the dialog can show real text for one
        // section and placeholders for the other.
        if (valueHolder != null) {
            disclaimerFragment.setTitleBottom(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_SECOND));
            disclaimerFragment.setContentBottom(valueHolder.getDiscDescription());
        } else {
            disclaimerFragment.setTitleBottom("NO DATA TIT");
            disclaimerFragment.setContentBottom("NO DATA DESC");
        }

        // When click in check, this dismiss the popup & accept disclaimers
        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));

        // The cancel denies the disclaimers and logs out
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));

        // .. show popup
        disclaimerFragment.showAllowingStateLoss(fragmentManager, "AlertDisclaimerFragment");
    }

    /**
     * Returns null when the fragment is detached. The cast throws ClassCastException if the host
     * is not a SplashActivity.
     */
    private SplashActivity getSplashActivity() {
        return (SplashActivity) getActivity();
    }

    private void updateLegalDisclaimer(boolean accepted) {
        // Updates the legal disclaimer first. Only a non-null result continues: a rejection exits
        // through exitAndClean, and an acceptance goes on to the privacy update. A null result
        // stops the chain. onReceived is not used for updates.
        repository.updateDisclaimer(
                LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL,
                accepted, new SplashInterfaces.SplashDisclaimerListener() {
                    @Override
                    public void onUpdate(String result) {
                        if (result != null) {
                            if (!accepted) { // Exit without test updated data
                                AppCrueApplication.getAppInstance().exitAndClean();
                            } else {
                                // Now we update the privacy Disclaimer
                                updatePrivacyDisclaimer(accepted);
                            }
                        }
                    }

                    @Override
                    public void onReceived(LibConnectDisclaimersInfoResponse disclaimersInfo) {
                    }

                    @Override
                    public void onError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType... extra) {
                        // The error path reads the first extra value for the log and the crash
                        // keys, then shows a toast, clears user info and requests a logout without
                        // the flag set.
                        AppLog.e("SplashViewModel", "onDisclaimerError-> " + extra[0].getValue() + ", code: " + errorCode);

                        AppCrueFirebaseCrashlyticsLogger.getInstance()
                                .addCustomKey(SERVICE_RESPONSE_CODE, errorCode).addCustomKey(SERVICE_RESPONSE_MESSAGE, extra[0].getValue())
                                .addCustomKey(APP_BEHAVIOR, "show message: " + getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR))
                                .addCustomKey(APP_BEHAVIOR_2, "resetUserInfo()").addCustomKey(APP_BEHAVIOR_3, "logout()")
                                .logException(LOG_ANALYTICS_ERROR, "observeUpdateDisclaimerLegal()->onDisclaimerError()");

                        // First we show the error
                        NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR), Toast.LENGTH_LONG);
                        UserInfoDataModel.getInstance().resetUserInfo();
                        // Bad communication AppPhase&Disclaimer --> Send logout
                        getSplashActivity().launchLogoutEvent(false);
                    }
                });
    }

    private void updatePrivacyDisclaimer(boolean accepted) {
        // Only reached from the accepted branch of updateLegalDisclaimer, so accepted is always
        // true here. A non-null result logs a clickButton event with state "enabled" and runs the
        // enrollment check before going home.
        repository.updateDisclaimer(
                LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY,
                accepted, new SplashInterfaces.SplashDisclaimerListener() {
                    @Override
                    public void onUpdate(String result) {
                        if (result != null) {
                            Bundle params = new Bundle();
                            params.putString("name", "loginDisclaimers");
                            params.putString("screenName", "disclaimer");
                            if (accepted) {
                                params.putString("state", "enabled");
                                checkSeldatroEnrollmentAndGoHome();
                            } else {
                                params.putString("state", "disabled");
                                getSplashActivity().launchLogoutEvent(false); // Bad communication AppPhase&Disclaimer --> Send logout
                            }
                            logAnalytics(params, "clickButton");
                        }
                    }

                    @Override
                    public void onReceived(LibConnectDisclaimersInfoResponse disclaimersInfo) {
                    }

                    @Override
                    public void onError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType... extra) {
                        // A failed privacy update shows its own error toast, clears user info,
                        // records crash keys and requests a logout.
                        AppLog.e("SplashViewModel", "onDisclaimerError-> " + extra[0].getValue() + ", code: " + errorCode);

                        NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.DISCLAIMERS_GET_PRIVACY_ERROR), Toast.LENGTH_LONG);
                        UserInfoDataModel.getInstance().resetUserInfo();

                        AppCrueFirebaseCrashlyticsLogger.getInstance()
                                .addCustomKey(SERVICE_RESPONSE_CODE, errorCode).addCustomKey(APP_BEHAVIOR, "show message :" + extra[0].getValue())
                                .addCustomKey(APP_BEHAVIOR_2, "show message: " + getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR))
                                .logException(LOG_ANALYTICS_ERROR, "observeUpdateDisclaimerLegal()->onDisclaimerError()");

                        // Bad communication AppPhase&Disclaimer --> Send logout
                        getSplashActivity().launchLogoutEvent(false);
                    }
                });
    }

    private void retrieveUniversityToken(UserInfoResponse userInfoResponse) {
        // Seldatro is configured with the university token before disclaimer handling starts. If
        // the token cannot be retrieved, crash keys are recorded and the splash activity is
        // finished, which ends startup.
        repository.retrieveUnivToken(new SplashInterfaces.SplashUniversityTokenListener() {
            @Override
            public void onTokenReceived(String universityToken) {
                Configuration.getInstance().configureSeldatroWithToken(userInfoResponse, universityToken);
                handleDisclaimerState(userInfoResponse);
            }

            @Override
            public void onTokenError(Integer errorCode, String errorReason) {
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey(SERVICE_RESPONSE_CODE, errorCode).addCustomKey(APP_BEHAVIOR, "show message :" + errorReason)
                        .addCustomKey(APP_BEHAVIOR_2, "finished() app!!")
                        .logException(LOG_ANALYTICS_ERROR, "observeUnivToken()->onUnivTokenError()");
                AppLog.e(TAG, "onChanged: No se pudo inicializar al módulo SELDATRO TOKEN UNIV-> ERROR");
                getSplashActivity().finish();
            }
        });
    }

    /**
     * SERVICES -----------------------------------------------------------------------------------
     */
    private void retrieveUserInfo() {
        // Calls the service with the last stored session token. A null response in onReceived does
        // nothing, and the splash stays where it is.
        repository.retrieveUserInfo(AppCrueCryptedPrefs.getInstance().getLastStoredToken(),
                new SplashInterfaces.SplashUserInfoListener() {
                    @Override
                    public void onReceived(UserInfoResponse userInfoResponse) {
                        if (userInfoResponse != null) {
                            // store it in DDBB
                            AppCrueApplication.getAppInstance().getDBManager().updateUserInfoCache(userInfoResponse);
                            Configuration.getInstance().checkClearPrefs(userInfoResponse);

                            // Twinpush configuration with user info
                            Configuration.getInstance().configureTwinpushWithUserInfo(getContext(), userInfoResponse);
                            handleNavigationIcon(userInfoResponse);
                        }
                    }

                    private void handleNavigationIcon(UserInfoResponse userInfoResponse) {
                        // IMAGE FOR NAV ICON
                        boolean requestDrawable = (userInfoResponse.navigationButtons != null && (!userInfoResponse.navigationButtons.isEmpty()));
                        if (requestDrawable) {
                            getSplashActivity().setCusNavigationIcon(userInfoResponse,
                                    drawable -> applyNavigationIcon(userInfoResponse, drawable));
                        } else {
                            continueWithUserInfo(userInfoResponse);
                        }
                    }

                    private void applyNavigationIcon(UserInfoResponse userInfoResponse, Drawable drawable) {
                        UserInfoDataModel.getInstance().getUserInfo().setNavItemDrawableItem(drawable);
                        continueWithUserInfo(userInfoResponse);
                    }

                    private void continueWithUserInfo(UserInfoResponse userInfoResponse) {
                        // GET DISCLAIMERS INFO
                        // First: We need to get the university token to initiate the SeldatroIntegration
                        AppInfoResponse appInfoResponse = AppInfoDataModel.getInstance().getAppConfig();
                        // A null flag counts as false. In that case Seldatro is configured with the
                        // user's own access token instead of a university token.
                        if(appInfoResponse.getSeldatroUnivTokenPresent() != null && appInfoResponse.getSeldatroUnivTokenPresent()) {
                            retrieveUniversityToken(userInfoResponse);
                        } else {
                            Configuration.getInstance().configureSeldatroWithToken(userInfoResponse, userInfoResponse.accessToken);
                            handleDisclaimerState(userInfoResponse);
                        }
                        // The analytics user properties are set right after the next async step
                        // has started, without waiting for its result.
                        logAnalytics(userInfoResponse);
                    }

                    @Override
                    public void onError(Integer errorCode, String errorReason) {
                        AppLog.e(TAG, "onUserInfoError: " + errorReason + " -> " + errorCode);
                        // Response ERROR CODE...
                        if (errorCode != null) {
                            // 401 requests a logout with the flag set, 409 requests a restart, and
                            // any other code shows the retry panel. A null code takes none of
                            // these branches and is only logged.
                            switch (errorCode) {
                                case 401: // No Auth
                                    getSplashActivity().launchLogoutEvent(true);
                                    break;

                                case 409:
                                    getSplashActivity().launchRestartEvent();
                                    break;

                                default: // WS failure
                                    showNoConnectionButton(true);
                            }
                        }

                        // String.valueOf on a null Integer records the text "null" as the response
                        // code.
                        AppCrueFirebaseCrashlyticsLogger.getInstance().addCustomKey(SERVICE_RESPONSE_CODE, String.valueOf(errorCode)).addCustomKey(SERVICE_RESPONSE_MESSAGE, errorReason)
                                .addCustomKey(APP_BEHAVIOR, (errorCode != null && errorCode == 401) ? "launchLogoutEvent()" : "showNoConnectionButton()")
                                .logException(LOG_ANALYTICS_ERROR, "getServiceUserInfo()->onUserInfoError()");
                    }
                });
    }

    /**
     * @param userInfoResponse USER INFO RESPONSE
     */
    private void fetchDisclaimers(UserInfoResponse userInfoResponse) {
        repository.getDisclaimers(new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimersInfo) {
                // The cache is set only for a non-null response. The acceptance check runs either
                // way, since it needs only the user info.
                if (disclaimersInfo != null) {
                    AppLog.d(TAG, "getServiceDisclaimers: Recibidos disclaimers con éxito");
                    SplashFragment.this.disclaimersInfo = disclaimersInfo;
                } else {
                    AppLog.w(TAG, "getServiceDisclaimers: Recibidos disclaimers vacios");
                }
                checkDisclaimerAcceptance(userInfoResponse);
            }

            @Override
            public void onError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType... extra) {
                // A disclaimer fetch error shows a generic error toast and then calls
                // exitAndClean.
                NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                AppCrueApplication.getAppInstance().exitAndClean(); // Exit without test updated data
            }

            @Override
            public void onUpdate(String result) {
            }
        });
    }

    public void showDisclaimerSplashForAutoLogin() {
        // Fetches the disclaimers again for the dialog. A null response shows nothing and stops
        // the flow. An error clears user info and requests a logout.
        repository.getDisclaimers(new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimerInfoResponse) {
                if(disclaimerInfoResponse != null) {
                    showLoginDisclaimerDialog(disclaimerInfoResponse);
                }
            }

            @Override
            public void onError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType... extra) {
                AppLog.e(TAG, "Error getting disclaimers: No se pudieron obtener los disclaimers NO aceptados");
                UserInfoDataModel.getInstance().resetUserInfo();
                AppLog.w(TAG, "onDisclaimerError:  SENDING EVENT LOGOUT!!");
                getSplashActivity().launchLogoutEvent(false);
            }

            @Override
            public void onUpdate(String result) {
            }
        });
    }

    @Override
    public void logAnalytics(Bundle params, String... eventName) {
        // Nothing is logged when params is null or no event name is given. Only the first event
        // name is used, and it is always sent with the "Produccion" label.
        if (params != null && eventName != null && eventName.length > 0) {
            Analytics.getInstance(getSplashActivity()).logEvent(eventName[0], params, "Produccion");
        }
    }

    /*
    * Logging events
    * */
    public void logAnalytics(UserInfoResponse userInfoResponse) {
        // Without a context, the app is restarted instead of setting user properties.
        if (getContext() == null) {
            AppCrueApplication.getAppInstance().restartApp();
            return;
        }
        // Sets role, user id, current language and a fixed university value as user properties.
        Analytics.getInstance(getContext())
                .setUserProperty("role", userInfoResponse.role)
                .setUserProperty("userId", String.valueOf(userInfoResponse.id))
                .setUserProperty("language", LocaleHelper.getInstance(getContext()).getLanguage())
                .setUserProperty("university", "upsa");
    }

    /**
     * Single-method callback that delivers a loaded Drawable, so it can be given as a lambda.
     */
    public interface OnLoadResourceListener {
        void onLoaded(Drawable drawable);
    }
}
