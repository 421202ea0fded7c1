/*
 * Base activity that ties each screen to the app-wide event bus and to shared session actions.
 * From onResume to onPause it is registered on AppCrueBus, so navigation, data and UI events
 * posted by other packages reach its subscriber methods. From onResume to onStop it also holds a
 * download-complete receiver. Each navigation or data event is first ranked by
 * checkNavigationAccess or checkDataAccess, using the sender package, the action and the lists in
 * the global Configuration. Screen-opening and token actions run only at the EXTENDED level, and
 * navigation actions also need a stored token. It also offers helpers for locale setup, logout,
 * restart, the Play Store link and the reveal animation.
 */
package com.caltemex.features.base;

import android.animation.Animator;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityHomeBinding;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.fragments.mvvm.view.SplashFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.global.Configuration.PackageEventAccessType;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Locale;
import java.util.Set;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusDataEvent;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.AppCrueBusUiEvent;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.DrawableUtils;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoreActivity extends AppCompatActivity {

    public static final String TAG = "CoreActivity";
    /**
     * Appended to the denial logs in onEventNavigationReceived, just before the computed access
     * level.
     */
    public static final String LOG_MESSAGE_ACCESS_LEVEL = " Access Package Level -> ";
    /**
     * Created lazily by registerDownloadReceiver and set back to null in unregisterAllReceivers;
     * it works with isDownReceiverRegistered so the receiver is not registered twice, nor
     * unregistered when it never was.
     */
    private BroadcastReceiver downloadReceiver;
    private Bundle parameters;

    /**
     * Set to true only after registerReceiver returns without throwing; it is protected so
     * subclasses can see whether the download receiver is active.
     */
    protected boolean isDownReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Receiver state is reset first, then the locale is applied, so layouts inflated
        // afterwards resolve their strings in the chosen language.
        initActivity();

        setLocale();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.i(TAG, "onResume: registerAppCrueBus");
        // Only the activity between onResume and onPause is a bus subscriber, so only the
        // foreground screen runs the handlers below.
        AppCrueBus.registerAppCrueBus(this);

        // onResume can run several times between onStop calls; the null and flag guard in
        // registerDownloadReceiver stops a second registration.
        initReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.i(TAG, "onPause: unRegisterAppCrueBus");

        AppCrueBus.unRegisterAppCrueBus(this);
    }

    /**
     * The value is reset to null by initActivity and by clearParameters, so callers must handle a
     * null return.
     */
    public Bundle getParameters() {
        return parameters;
    }

    public void clearParameters() {
        this.parameters = null;
    }

    /**
     * Called once from onCreate to put the receiver fields and the parameters into their empty
     * state.
     */
    private void initActivity() {
        AppLog.d(TAG, "initActivity: ");
        downloadReceiver = null;
        parameters = null;
        isDownReceiverRegistered = false;

    }

    /**
     * Unregisters only when both the flag and the reference show a registration; any exception is
     * caught and logged so that onStop still completes.
     */
    private void unregisterAllReceivers() {
        AppLog.d(TAG, "unregisterAllReceivers: ");

        try {
            if ((isDownReceiverRegistered) && (downloadReceiver != null)) {
                unregisterReceiver(downloadReceiver);
                // Clearing both fields lets the next initReceivers call create and register a
                // fresh receiver.
                isDownReceiverRegistered = false;
                downloadReceiver = null;
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onStop: " + e.getMessage());
        }
    }


    //----------------------------------------------------------------------------------------------
    //  BROADCAST RECEIVERS:
    //----------------------------------------------------------------------------------------------

    protected void initReceivers() {
        AppLog.d(TAG, "initReceivers: ");

        // The only receiver set up here is the download one; a subclass that overrides this hook
        // needs to call super to keep it.
        registerDownloadReceiver();
    }


    //----------------------------------------------------------------------------------------------
    //  SETTINGS:
    //----------------------------------------------------------------------------------------------

    /**
     * Re-applies the stable layout UI flag whenever the window gains focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setLayoutStableUi();
        }
    }

    private void setLayoutStableUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }

    //----------------------------------------------------------------------------------------------
    //  RECEIVERS:
    //----------------------------------------------------------------------------------------------
    private void registerDownloadReceiver() {
        AppLog.d(TAG, "registerDownloadReceiver:");

        if ((downloadReceiver == null) && (!isDownReceiverRegistered)) {
            // The receiver shows a long toast for every download-complete broadcast and does not
            // check which download finished.
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NavigationManager.showCustomToast(CoreActivity.this,
                            CoreActivity.this.getString(R.string.FILE_DOWNLOAD_COMPLETED),
                            Toast.LENGTH_LONG);
                }
            };

            try {
                // isDownReceiverRegistered is set only after this call returns; a thrown exception
                // is logged and leaves the flag false.
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                isDownReceiverRegistered = true;
            } catch (Exception e) {
                AppLog.e(TAG, "registerDownloadReceiver: " + e.getMessage());
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    //  COMMON ACTIONS:
    //----------------------------------------------------------------------------------------------


    public void showAppInPlayStore() {
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            NavigationManager.showCustomToast(CoreActivity.this,
                    getString(R.string.NO_APP_AVAILABLE_MESSAGE), Toast.LENGTH_LONG);
        }
    }

    /**
     * Posts a logout event on the bus, optionally showing the expired session message first
     * @param showMessage
     */
    public void launchLogoutEvent(Boolean... showMessage) {
        // Only the first vararg counts: a null, empty or null-valued argument means no message,
        // and Boolean.TRUE.equals avoids unboxing a null.
        if (showMessage != null && showMessage.length > 0) {
            if (Boolean.TRUE.equals(showMessage[0])) {
                showExpiredSessionMessage();
            }
        }

        // Uses the same "logout" action string that onEventNavigationReceived handles through
        // AppInfoDataModel.doLogout.
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("logout"), this);
    }

    /**
     * Shows the session expired message in the app's selected language
     */
    public void showExpiredSessionMessage() {
        // Copies the current configuration and builds a separate Resources in the LocaleHelper
        // language, so the string comes out in that language without changing the activity's own
        // configuration.
        Configuration conf = new Configuration(getResources().getConfiguration());
        conf.locale = new Locale(LocaleHelper.getInstance(getApplicationContext()).getLanguage());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resources = new Resources(getAssets(), metrics, conf);

        NavigationManager.showCustomToast(this,
                resources.getString(R.string.SESSION_EXPIRED), Toast.LENGTH_LONG);

    }

    /**
     * Clears the stored session data and restarts the app after a short delay
     */
    public void doLocaleRestart(Boolean... showMessage) {
        // Same first-argument rule as launchLogoutEvent.
        if (showMessage != null && showMessage.length > 0) {
            if (Boolean.TRUE.equals(showMessage[0])) {
                showExpiredSessionMessage();
            }
        }

        // Through the shared AppCrueCryptedPrefs instance, removes the stored token, password and
        // credentials and calls saveOnboardingShown, all before the delayed restart.
        final AppCrueCryptedPrefs appCrueCryptedPrefs = AppCrueCryptedPrefs.getInstance();
        appCrueCryptedPrefs.clearSavedToken();
        appCrueCryptedPrefs.clearPassword();
        appCrueCryptedPrefs.clearSavedCredentials();
        appCrueCryptedPrefs.saveOnboardingShown();

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the 1500 ms delay gives the expired-session toast time to
        // appear before restartApp runs.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            restartApplication();
        }, 1500);
    }

    private static void restartApplication() {
        AppCrueApplication.getAppInstance().restartApp();
    }

    public void setLocale() {

        // Sets both the JVM default locale and this activity's resource configuration in place, so
        // later getString calls and locale-aware formatting use the LocaleHelper language.
        final Locale locale = new Locale(LocaleHelper.getInstance(this).getLanguage());
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

    /**
     * Posts the "restart" action, which onEventNavigationReceived turns into a call to
     * AppCrueApplication.restartApp.
     */
    public void launchRestartEvent() {
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("restart"), this);
    }

    public void navigateToHome() {
        NavigationManager.navigateToActivity(this,
                HomeActivity.class, null,
                true, true);
    }

    //----------------------------------------------------------------------------------------------
    //  CALLBACKS:
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onStop() {
        super.onStop();
        // Receivers are released on stop while the bus is released on pause, so a pause and resume
        // with no stop keeps the same receiver.
        unregisterAllReceivers();
    }


    //----------------------------------------------------------------------------------------------
    //  EVENT BUS RECEIVERS:
    //----------------------------------------------------------------------------------------------
    private void handleHomeNavigationEvent(final AppCrueBusNavigationEvent event) {
        // The cast needs this to be a HomeActivity; the only caller checks instanceof before
        // calling.
        ActivityHomeBinding binding = ((HomeActivity) this).getBinding();

        final String value = event.getAction().getValue();

        // The caller's switch already matches these strings exactly, so only the lowercase forms
        // ever reach this case-insensitive comparison.
        if ("open_news_screen".equalsIgnoreCase(value)) {
            AppLog.d(TAG, "Open News in HomeActivity " +
                    " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
            openNewsScreen(binding);
        } else if ("open_home_screen".equalsIgnoreCase(value)) {
            AppLog.d(TAG, "Open Home in HomeActivity " +
                    " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
            // Switches the tab by selecting its bottom navigation item.
            binding.bottomNavigation.setSelectedItemId(R.id.menu_home);
        } else if ("open_profile_screen".equalsIgnoreCase(value)) {
            AppLog.d(TAG, "Open Profile in HomeActivity " +
                    " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
            binding.bottomNavigation.setSelectedItemId(R.id.menu_perfil);
        } else if ("open_academic_screen".equalsIgnoreCase(value)) {
            AppLog.d(TAG, "Open Academic in HomeActivity " +
                    " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
            binding.bottomNavigation.setSelectedItemId(R.id.menu_clases);
        }
    }

    /**
     * News opens as a destiny when the user has custom navigation buttons, otherwise in the custom tab
     */
    private void openNewsScreen(ActivityHomeBinding binding) {

        // A null user info counts as having no custom buttons, so News falls back to the tab.
        boolean customNavEnabled = UserInfoDataModel.getInstance().getUserInfo() != null &&
                UserInfoDataModel.getInstance().getUserInfo().hasNavigationButtons();

        if (customNavEnabled) {
            BaseItem item = new BaseItem();
            item.setDestinyType("news");
            // The BaseItem carries only the destiny type "news", and navigateToDestiny receives
            // that type both as an argument and inside the item.
            NavigationManager.navigateToDestiny(this, item.getDestinyType(), item);
        } else {
            binding.bottomNavigation.setSelectedItemId(R.id.menu_custom);
        }
    }


    private boolean isExtendedAccessGranted(final PackageEventAccessType packageEventAccessType,
                                            final boolean isTokenPersistent) {
        // Both conditions are required: EXTENDED with no stored token gives false, and DEFAULT
        // with a token also gives false.
        return packageEventAccessType == PackageEventAccessType.EXTENDED && isTokenPersistent;
    }


    //  ACTIONS:
    @Subscribe()
    public void onEventNavigationReceived(final AppCrueBusNavigationEvent event) {
        AppLog.i(TAG, ">>>>>>>> onEventNavigationReceived <<<<<<<< ");

        // The level depends on the sender package and the action name; it is computed once and
        // reused by every guarded case.
        PackageEventAccessType navigatorPackageLevelAccess = checkNavigationAccess(event.getPackageSender(),
                event.getAction().getValue());

        Bundle bundleParameters;
        // A token counts as present only when the stored string is neither null nor empty.
        boolean hasToken = !StringUtils.isEmptyOrNull(
                AppCrueCryptedPrefs.getInstance().getLastStoredToken());
        // Actions are matched case-sensitively here; restart, logout and exit are handled without
        // consulting the access level or the token.
        switch (event.getAction().getValue()) {

            case "restart":
                AppLog.w(TAG, "RESTART APP DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                AppCrueApplication.getAppInstance().restartApp();
                break;

            case "logout":
                AppLog.w(TAG, "LOGGING OUT FROM APP DUE TO EVENT BUS FROM PACKAGE " +
                        event.getPackageSender());
                AppInfoDataModel.getInstance().doLogout(this);
                return;

            case "exit":
                AppLog.w(TAG, "FINISHING APP DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                finish();
                break;
            case "open_news_screen":
            case "open_home_screen":
            case "open_profile_screen":
            case "open_academic_screen":
                // Home tabs can be switched only when this is the HomeActivity; any other activity
                // logs the request and ignores it, even with EXTENDED access.
                if (this instanceof HomeActivity && isExtendedAccessGranted(navigatorPackageLevelAccess, hasToken)) {
                    // Nav Bus
                    handleHomeNavigationEvent(event);
                } else {
                    AppLog.d(TAG, "Can't open " + event.getAction().getValue() + "" +
                            "  in HomeActivity " +
                            "DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() +
                            " Or token NOT exist -> Exist: (" + hasToken + ")");
                }

                break;

            case "open_promo_screen":
                if (isExtendedAccessGranted(navigatorPackageLevelAccess, hasToken)) {
                    AppLog.d(TAG, "Promotions in PromotionsActivity " +
                            " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                    NavigationManager.navigateToActivity(this,
                            PromotionsActivity.class, null, true);
                } else {
                    AppLog.e(TAG, "Can't open Promotions (PromotionsActivity) " +
                            "WITH BUS EVENT, TOKEN exist? -> " + hasToken +
                            LOG_MESSAGE_ACCESS_LEVEL + navigatorPackageLevelAccess);
                }
                break;

            case "open_public_screen":
                if (isExtendedAccessGranted(navigatorPackageLevelAccess, hasToken)) {
                    AppLog.d(TAG, "Open Public Info in PublicInfoActivity " +
                            " DUE TO EVENT BUS  FROM PACKAGE " + event.getPackageSender());
                    NavigationManager.navigateToActivity(this,
                            PublicInfoActivity.class, null, true);
                } else {
                    AppLog.e(TAG, "Can't open PublicInfoActivity " +
                            "WITH BUS EVENT, TOKEN exist? -> " + hasToken +
                            LOG_MESSAGE_ACCESS_LEVEL + navigatorPackageLevelAccess);
                }
                break;

            case "open_marks_screen":
                if (isExtendedAccessGranted(navigatorPackageLevelAccess, hasToken)) {
                    AppLog.d(TAG, "Open Academic in MarksActivity " +
                            " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                    bundleParameters = new Bundle();
                    // MarksActivity receives its BaseItem under the "mBaseInfoItem" key, built
                    // with two null arguments and "marks" as the third.
                    bundleParameters.putParcelable("mBaseInfoItem", new BaseItem(
                            null, null, "marks"));

                    NavigationManager.navigateToActivity(this,
                            MarksActivity.class, bundleParameters, true);

                } else {
                    AppLog.e(TAG, "Can't open Marks (MarksActivity) " +
                            "WITH BUS EVENT, TOKEN exist? -> " + hasToken +
                            LOG_MESSAGE_ACCESS_LEVEL + navigatorPackageLevelAccess);
                }
                break;

            case "open_tui_screen":
                if (isExtendedAccessGranted(navigatorPackageLevelAccess, hasToken)) {
                    AppLog.w(TAG, "OPEN TUI DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                    NavigationManager.launchTUI(this, false);
                } else {
                    AppLog.e(TAG, "Can't open Card (Tui) " +
                            "WITH BUS EVENT, TOKEN exist? -> " + hasToken +
                            LOG_MESSAGE_ACCESS_LEVEL + navigatorPackageLevelAccess);

                }
                break;


            // Unrecognised actions are only logged, and no navigation happens.
            default:
                AppLog.w(TAG, "THE ACTION <<" + event.getAction().getValue() + ">> " +
                        "IS NOT RECOGNIZED FROM <<" + event.getPackageSender() + ">>");
                break;
        }
    }


    // DATA BUS

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventDataReceived(final AppCrueBusDataEvent event) {
        // ThreadMode.BACKGROUND delivers this handler off the main thread, so every branch below
        // runs off the main thread.
        final PackageEventAccessType dataPackageLevelAccess = checkDataAccess(event.getPackageSender(),
                event.getAction().getValue());

        AppLog.i(TAG, "onEventDataReceived: Calling Package Access LEVEL -> " + dataPackageLevelAccess);

        // findKey returns "accessToken" only when the event bundle holds that key, otherwise null;
        // get_data, save_data and clear_data each need this key as well as EXTENDED access.
        final String keyAccessToken = findKey(event.getData().keySet(), "accessToken");

        String action = event.getAction().getValue();

        // get_data replies by posting a save_data event whose bundle carries the stored token
        // under "accessToken".
        if (action.equalsIgnoreCase("get_data") && dataPackageLevelAccess == PackageEventAccessType.EXTENDED
                && keyAccessToken != null) {
            Bundle bundle = new Bundle();
            bundle.putString("accessToken", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
            AppCrueBus.postEvent(new AppCrueBusDataEvent("save_data", bundle), this);
        } else if (action.equalsIgnoreCase("save_data") && dataPackageLevelAccess == PackageEventAccessType.EXTENDED
                && keyAccessToken != null) {
            // The bundle value is turned into a string with toString; a null stored under the key
            // would throw at this point.
            String newAccessToken = event.getData().get(keyAccessToken).toString();
            AppCrueCryptedPrefs.getInstance().saveBackendToken(newAccessToken);
        } else if (action.equalsIgnoreCase("clear_data") && dataPackageLevelAccess == PackageEventAccessType.EXTENDED
                && keyAccessToken != null) {
            AppCrueCryptedPrefs.getInstance().clearSavedToken();
        } else if (action.equalsIgnoreCase("reset_data")) {

            // reset_data has no access or key check: a HomeActivity refreshes its own data, and
            // any other activity asks NavigationManager to restart HomeActivity.
            if (this instanceof HomeActivity) {
                ((HomeActivity) this).refreshHomeData();
            } else {
                NavigationManager.restartHomeActivity(this);
            }

        } else {
            AppLog.e(TAG, "onEventDataReceived: Action not recognized!!" + action + " or " +
                    "package level is not EXTENDED (" + dataPackageLevelAccess + ") or keyAccessToken " +
                    "is NULL (" + keyAccessToken + ")");
        }
    }

    /**
     * Linear scan that returns the matching key itself, or null. Example: with keys
     * {"accessToken","x"}, searching for "accessToken" returns "accessToken" and searching for
     * "token" returns null.
     */
    private String findKey(final Set<String> keysSet, final String keyToSearch) {
        for (final String aKey : keysSet) {
            if (keyToSearch.equals(aKey)) {
                return aKey;
            }
        }
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUiReceived(AppCrueBusUiEvent event) {
        AppLog.i(TAG, "onEventUiReceived: ");
        // Runs on the main thread; UI data is forwarded to HomeActivity.dispatchMessage, and any
        // other activity ignores it.
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).dispatchMessage(event.getUiData());
        }
    }

    //----------------------------------------------------------------------------------------------
    // END EVENT BUS RECEIVERS
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    // CHECK NAVIGATION BUS ACCESS (RULES)
    //----------------------------------------------------------------------------------------------

    private PackageEventAccessType checkNavigationAccess(String packageName, final String action) {
        AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedNavigationActions: Requesting package -> " + packageName);

        // A sender in the allowed navigation packages gets EXTENDED when the action is in the
        // extended list and NONE otherwise, with no fallback to the default list. Any other sender
        // gets DEFAULT when the action is in the default list, else NONE. Example: an allowed
        // package sending an action missing from the extended list gets NONE.
        final PackageEventAccessType packageEventAccessType = PackageEventAccessType.NONE;

        for (final String pkg : com.caltemex.utils.global.Configuration.getInstance()
                .getEventNavigationAllowedPackages()) {
            // Null entries in the allowed list are skipped, and the first equal entry decides the
            // result.
            if (pkg != null && pkg.equals(packageName)) {
                AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedNavigationActions: ACCESS GRANTED TO EXTENDED NAVIGATION ACTIONS!!");

                if (com.caltemex.utils.global.Configuration.getInstance().getExtendedNavigationEvents()
                        .contains(action)) {
                    return PackageEventAccessType.EXTENDED;
                }

                return packageEventAccessType;
            }

        }

        AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO RESTRICTED ACTIONS!!");

        if (com.caltemex.utils.global.Configuration.getInstance().getDefaultNavigationEvents()
                .contains(action)) {
            return PackageEventAccessType.DEFAULT;
        }

        return packageEventAccessType;
    }

    private PackageEventAccessType checkDataAccess(String packageName, final String action) {
        AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: Requesting package -> " + packageName);

        // Same ranking as checkNavigationAccess, but against the data package list and the data
        // event lists.
        final PackageEventAccessType packageEventAccessType = PackageEventAccessType.NONE;

        for (final String pkg : com.caltemex.utils.global.Configuration.getInstance()
                .getEventDataAllowedPackages()) {
            if (pkg != null && pkg.equals(packageName)) {
                AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO EXTENDED DATA ACTIONS!!");
                if (com.caltemex.utils.global.Configuration.getInstance().getExtendedDataEvents()
                        .contains(action)) {
                    return PackageEventAccessType.EXTENDED;
                }
                return packageEventAccessType;
            }
        }

        AppLog.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO RESTRICTED ACTIONS!!");

        if (com.caltemex.utils.global.Configuration.getInstance().getDefaultDataEvents().contains(action)) {
            return PackageEventAccessType.DEFAULT;
        }

        return packageEventAccessType;
    }

    //----------------------------------------------------------------------------------------------
    // END CHECK NAVIGATION BUS ACCESS (RULES)
    //----------------------------------------------------------------------------------------------


    /**
     * Show Reveal view with animation
     *
     * @param revealView
     * @param anchorView
     */
    public void showLogoutRevealView(final View revealView, final View anchorView, Animator.AnimatorListener listener) {
        int width = revealView.getWidth();
        int height = revealView.getHeight();

        // centerX and centerY only size the end radius, not the reveal centre. A 400x800 view
        // gives 600 and 1200, so the radius is hypot(600, 1200) ≈ 1341.6, which is larger than the
        // 894 px diagonal and so covers the view from any point inside it.
        int centerX = (int) (width * 1.5);
        int centerY = (int) (height * 1.5);
        float radiusFromCenter = (float) Math.hypot(centerX, centerY);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int[] revealLocation = new int[2];
        revealView.getLocationOnScreen(revealLocation);

        // The reveal is centred on the anchor's screen position converted to revealView
        // coordinates and grows from a 20 px radius over 600 ms. Both views must already be laid
        // out: a zero width and height give an end radius of 0.
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(
                revealView, location[0] - revealLocation[0], location[1] - revealLocation[1], 20, radiusFromCenter);
        revealAnim.setDuration(600);

        if (listener != null) {
            revealAnim.addListener(listener);
        }

        // The view is made visible right before start, so the growing circular clip is what first
        // shows it.
        revealView.setVisibility(View.VISIBLE);
        revealAnim.start();
    }

    /**
     * Sigma is active when both its API key and URL are configured
     */
    public boolean isSigmaActive() {
        boolean isActive = false;
        if (AppInfoDataModel.getInstance() != null) {
            AppInfoResponse cfg = AppInfoDataModel.getInstance().getAppConfig();
            // A missing config, or a null or empty key or URL, makes the result false.
            if (cfg != null
                    && cfg.getSigmaApiKey() != null && !cfg.getSigmaApiKey().isEmpty()
                    && cfg.getSigmaUrl() != null && !cfg.getSigmaUrl().isEmpty()) {
                isActive = true;
            }
        }
        return isActive;
    }

    public boolean hasSigmaUnivToken() {
        boolean hasToken = false;
        if (AppInfoDataModel.getInstance() != null) {
            AppInfoResponse cfg = AppInfoDataModel.getInstance().getAppConfig();
            // The Boolean is null-checked before unboxing, so a missing flag reads as false
            // instead of throwing.
            if (cfg != null
                    && cfg.getSigmaUniversityTokenPresent() != null
                    && cfg.getSigmaUniversityTokenPresent()) {
                hasToken = true;
            }
        }
        return hasToken;
    }

    public void setCusNavigationIcon(final UserInfoResponse userInfo, final SplashFragment.OnLoadResourceListener listener){

        // Loads only the first navigation button's icon, so userInfo.navigationButtons must hold
        // at least one entry. The loaded resource is cast to Drawable and passed to
        // listener.onLoaded, and onLoadCleared does nothing.
        DrawableUtils.getDrawableFromUrl(
                getApplicationContext(),
                userInfo.navigationButtons.get(0).getIcon(), new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        notifyIconLoaded((Drawable) resource, transition);
                    }

                    public void notifyIconLoaded(Drawable resource, Transition<? super Drawable> transition) {
                        AppLog.d(TAG, "setUpCustomNavItem: " + resource);
                        listener.onLoaded(resource);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }
        );

    }
}
