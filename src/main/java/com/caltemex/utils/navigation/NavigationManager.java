/*
 * Routes the user from the current screen to app features, other apps and system screens. Most
 * routes go through navigateToDestiny, which maps a destination string to a private opener. Nearly
 * every opener puts the menu item in a Bundle under BASE_INFO_ITEM and passes it to
 * navigateToActivity, whose intent flags depend only on how many Boolean arguments it gets. Three
 * features live in on-demand modules: each is checked against the installed modules, installed
 * through the Play Core SplitInstallManager if missing, polled by DynamicFeatureInstallChecker and
 * then started by class name, with a loader shown on the calling BaseActivity while this runs. The
 * other routes set up and launch bundled libraries, open the dialer, browser, store page or
 * settings, and show toasts and snackbars. The only shared state is the static SIGMA token, which
 * the user-data provider reads each time the library asks.
 */
package com.caltemex.utils.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.tasks.Task;
import com.caltemex.AppCrueApplication;
import com.caltemex.BuildConfig;
import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.contact.activities.ContactActivity;
import com.caltemex.features.customtab.CustomTabLauncher;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.qreader.activities.mvvm.view.QReaderActivity;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.surveys.activities.SurveysActivity;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Locale;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.global.DynamicFeatureInstallChecker;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import es.seldatro.android.tui.AttendanceProviderHelper;
import es.seldatro.android.tui.TuiAuthInitialization;
import es.seldatro.android.tui.TuiViewer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.cyritro.base.Commons;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.LocaleHelper;

import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.integration.externalization.IUserDataProvider;
import org.dratalia.mobile.sigmacore.integration.externalization.LibraryConfiguration;

/**
 * Utility class for navigating between activities and app modules.
 */
public class NavigationManager {

    /**
     * Log tag
     */
    public static final String TAG = "NavigationManager";

    /**
     * key to pass next BaseInfoItem when navigate between activities.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Prefix for a store details URI; openInstalledApp appends the target package name to build
     * the full store link.
     */
    public static final String MARKET_PATTERN = "market://details?id=";

    /**
     * URI scheme given to Uri.fromParts in openAppSettings, which builds package:<this app's
     * package name> for the app-details settings screen.
     */
    public static final String PACKAGEAPP = "package";

    /**
     * Access token for SIGMA module
     */
    private static String sigmaToken;

    /**
     * Private so the class is used only through its static members.
     */
    private NavigationManager() {
        // Throwing also blocks instantiation through reflection, which can get past the private
        // modifier.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Opens the system details screen for this app, where the user can change its permissions;
     * reached from the snackbar action set in showSettingsSnackBar.
     */
    private static void openAppSettings(Context context) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Produces package:<package name>, the data form the details settings action expects to
        // identify which app to show.
        i.setData(Uri.fromParts(PACKAGEAPP, context.getPackageName(), null));
        // NEW_TASK is set because the passed context need not be an Activity, and the platform
        // requires this flag when an activity is started from a non-Activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Creates a "personalized" toast
     *
     * @param context  Context
     * @param text     String to be shown
     * @param duration Duration of the toast
     */
    public static void showCustomToast(final Context context, final String text, final int duration) {
        // The toast is built by hand instead of with makeText so it can carry the custom_toast
        // layout rather than the system one.
        final Toast toast = new Toast(context);
        toast.setDuration(duration);
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because a toast has no view hierarchy to attach to; the
        // layout must contain a TextView with id toastDesc, or setText on the next lines fails.
        final View layout = inflater.inflate(R.layout.custom_toast, null);
        final TextView toastText = layout.findViewById(R.id.toastDesc);
        toastText.setText(text);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Navigate from an activity to other
     *
     * @param from     Activity from where we are navigating.
     * @param toClass  Activity class to destination navigation.
     * @param params   Parameters to send to the new activity (can be empty/null)
     * @param closeAll Number of values decides the navigation mode.
     *                 1) empty/null: the from activity stays on the stack.
     *                 2) one value: the new activity starts in a new task and the from activity stays.
     *                 3) two values: the new activity starts in a new cleared task and the from activity is finished.
     *                 Any other number of values keeps the from activity.
     */
    public static void navigateToActivity(final Activity from, final Class<? extends Activity> toClass, final Bundle params, final Boolean... closeAll) {
        Intent intent;
        boolean close = false;

        // Only the number of closeAll values matters, never their contents: passing false behaves
        // exactly like passing true.
        intent = new Intent(from, toClass);

        // Animations are turned off unless the caller puts an animationKey entry in params; a null
        // params bundle always turns them off.
        if (params != null) {
            intent.putExtras(params);
            if (!params.containsKey("animationKey"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        // Worked example: the feature openers pass one value (true), so length is 1, the target
        // starts with NEW_TASK and the caller stays. Passing (true, true) gives length 2, which
        // clears the task and finishes the caller. With no values, or with three or more, no task
        // flags are added and the caller stays.
        if (closeAll != null && closeAll.length > 0) {
            if (closeAll.length == 1) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                close = false;
            } else if (closeAll.length == 2) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                close = true;
            } else {
                close = false;
            }
        }

        from.startActivity(intent);

        // close becomes true only in the two-value case, and the caller is finished only after
        // startActivity has been issued.
        if (Boolean.TRUE.equals(close)) {
            from.finish();
        }
    }

    /**
     * Navigate from an activity to other
     *
     * @param from       Activity from where we are navigating.
     * @param toClass    Activity class to destination navigation.
     * @param params     Parameters to send to the new activity (can be empty/null)
     * @param requestKey Integer to identify request start activity
     */
    public static void navigateToActivityForResult(final Activity from, final Class<? extends Activity> toClass,
                                                   final Bundle params, final int requestKey) {
        final Intent intent;
        intent = new Intent(from, toClass);
        // Unlike navigateToActivity, animation is always off here and no task flags are set;
        // FLAG_ACTIVITY_NEW_TASK would make the platform cancel the result at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (params != null) {
            intent.putExtras(params);
        }
        // requestKey comes back in the caller's onActivityResult so the caller can tell which
        // request produced the result.
        from.startActivityForResult(intent, requestKey);
    }

    /**
     * Open phone dial with a given number.
     *
     * @param activity Activity launching the dialer.
     * @param item     item parameters.
     */
    public static void openPhoneScreen(final Activity activity, final BaseItem item) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        // The item's parameter string is split on '=' and the part after the first '=' becomes the
        // number: "tel=12345" dials 12345, and for "a=b=c" only b is used. With no '=' the dialer
        // opens with no number filled in.
        if (item.getStringParameters(item.getParams()).split("=").length > 1) {
            intent.setData(Uri.parse("tel:" + item.getStringParameters(item.getParams()).split("=")[1]));
        }
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still has to
        // press call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens promotions activity
     *
     * @param from     Activity opening the promotions
     * @param baseItem Item with the navigation data
     */

    private static void openPromotions(Activity from, BaseItem baseItem) {
        // Passes one closeAll value, so the promotions screen starts in a new task while the
        // caller stays on the stack; the other single-screen openers below work the same way.
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(from, PromotionsActivity.class, parameters, true);
    }

    /**
     * Open url base item in external browser app
     *
     * @param activity Activity launching the browser.
     * @param item     item parameters.
     */
    public static void navigateToExternalBrowser(final Activity activity, final BaseItem item) {
        final Intent intent;
        final String finalUrl;
        final String token;
        final boolean hasTokenInParameters;
        final URL url;

        // A hasAccessToken parameter equal to true on the item decides whether the last stored
        // session token is added to the URL.
        hasTokenInParameters = WidgetsUtils.getInstance().searchParamsNameValue(item.getParams(), "hasAccessToken", "true");
        token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        if (item.getUrl().contains("?")) {
            finalUrl = item.getUrl().replaceAll("/$", "") + (hasTokenInParameters ? "&appcrue_token=" + token : "");
        } else {
            finalUrl = item.getUrl().replaceAll("/$", "") + (hasTokenInParameters ? "?appcrue_token=" + token : "");
        }

        // new URL rejects strings with no known protocol; such items are only logged and nothing
        // opens.
        try {
            url = new URL(finalUrl);
            // ACTION_VIEW hands the URL to whichever installed app handles it, normally a browser
            // outside this app.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            activity.startActivity(intent);
        } catch (MalformedURLException e) {
            AppLog.e(TAG, "navigateToExternalBrowser: " + e.getMessage());
        }
    }

    /**
     * Open the SIGMA module
     *
     * @param from        Activity opening the module
     * @param token       token used for connect with SIGMA module
     * @param projectName the name of the project on SIGMA server
     */

    public static void openSigmaModule(final Activity from, final String projectName, final String... token) {
        // Starts from the last stored session token; a non-null, non-empty first varargs value
        // replaces it. The result is kept in the static field because the provider below reads it
        // each time the library asks, so a later call also changes what an earlier provider
        // returns.
        sigmaToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        if (token != null && token.length > 0 && token[0] != null && token[0].length() > 0) {
            sigmaToken = token[0];
        }

        // The app config and its locales are used without null checks, so app info must be loaded
        // before this is called.
        final List<Locale> appLocales = AppInfoDataModel.getInstance().getAppConfig().getLocales();
        final HashSet<String> sigmaLocales = new HashSet<>();

        // Collects the locale codes set for the app; the set drops duplicates and is given to the
        // library as the languages its remote API may use.
        for (int i = 0; i < appLocales.size(); i++) {
            sigmaLocales.add(appLocales.get(i).code);
        }
        // Only the token and user id are supplied; the other profile getters return null.
        // getUserId reads the user model on every call, so it reflects whichever user is current
        // at that moment.
        IUserDataProvider userDataProvider = new IUserDataProvider() {
            @Override
            public String getToken() {
                return sigmaToken;
            }

            @Override
            public String getUserId() {
                return String.valueOf(UserInfoDataModel.getInstance().getUserInfo().id);
            }

            @Override
            public String getNia() {
                return null;
            }

            @Override
            public String getUserDocument() {
                return null;
            }

            @Override
            public String getUserEmail() {
                return null;
            }

            @Override
            public String getUserName() {
                return null;
            }
        };
        // Create the builder and configure it.
        LibraryConfiguration.with(from).setUserDataProvider(userDataProvider)
                .sigmaServer(AppInfoDataModel.getInstance().getAppConfig().getSigmaUrl())
                .serverKey(AppInfoDataModel.getInstance().getAppConfig().getSigmaApiKey())
                .setRemoteApiLanguage(sigmaLocales, LocaleHelper.getInstance(from.getApplicationContext()).getLanguage())
                .forcedLanguage(LocaleHelper.getInstance(from.getApplicationContext()).getLanguage())
                .forcedCountry("ES")
                .primaryColor(from.getColor(R.color.appCrueColorPrimary))
                .configure();

        // Clean preferences
        LibraryConfiguration.cleanForLogout(from);

        if (UserInfoDataModel.getInstance() != null) {
            // The token is never written to the log; only the user id is.
            AppLog.d(TAG,
                    "openSigmaModule: Initializing SIGMA WITH: " +
                            "Token(<hidden>) , UserId(" + UserInfoDataModel.getInstance().getUserInfo().id + ")");
            // User data is pushed after configure and cleanForLogout, so the values set here are
            // the last the library gets before FrameActivity opens the named project.
            LibraryConfiguration.updateUserData(sigmaToken, String.valueOf(UserInfoDataModel.getInstance().getUserInfo().id));
            Intent intent = FrameActivity.getIntentFor(from, projectName);
            // The library screen starts with NEW_TASK and the caller is not finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        } else {
            AppLog.e(TAG, "openSigmaModule: UserInfoDataModel IS NULL AND HAS NOT BEEN INJECTED !!!");
        }
    }

    /**
     * Shows a long snackbar on view. An action that opens this app's system settings is added only
     * when a label is given, and only the first label is used, e.g. showSettingsSnackBar(v, c,
     * msg, "Settings") shows one button labelled Settings.
     */
    public static void showSettingsSnackBar(View view, Context context, String message, String... actionString) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(context.getColor(R.color.appCrueColorPrimaryDark));

        if (actionString != null && actionString.length > 0) {
            // White text is set only together with an action; a plain message keeps the snackbar's
            // default text colour on the dark background.
            snackbar.setTextColor(Color.WHITE);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction(actionString[0], view1 -> openAppSettingsFromSnackBar(context, view1));
        }

        snackbar.show();
    }

    /**
     * The clicked view is not used; this wrapper only adapts the click listener to
     * openAppSettings.
     */
    private static void openAppSettingsFromSnackBar(Context context, View view1) {
        openAppSettings(context);
    }

    /**
     * Records an analytics event named tui with screenName tui and a fixed environment label;
     * launchTUI calls it before the card is shown.
     */
    private static void logTuiEvent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "tui");
        Analytics.getInstance(context).logEvent("tui", bundle, "Produccion");
    }

    /**
     * Method that use the destiny of the origin object to navigate.
     *
     * @param activity    that navigate to new destiny activity
     * @param destiny     The scenario we're heading toward
     * @param baseItem    Item with the navigation data
     * @param extraParams extra parameters, if not needed, not required.
     */
    public static void navigateToDestiny(Activity activity, String destiny, final BaseItem baseItem, Bundle... extraParams) {
        // A switch on a String throws NullPointerException when destiny is null, so callers must
        // pass a value; unknown values reach default and do nothing. webview and blackboard share
        // one route, as do form and forms. extraParams reach only the publicInfo and webview
        // routes.
        switch (destiny) {
            case "symposium":
                openSymposium(activity);
                break;
            case "directory":
                openDirectory(activity, baseItem);
                break;
            case "messages":
                openMessageDiffusion(activity);
                break;
            case "tuiShortcut":
                // The shortcut opens the card without finishing the calling activity.
                launchTUI(activity, false);
                break;
            case "app":
                openInstalledApp(activity, baseItem);
                break;
            case "publicInfo":
                openPublicInfo(activity, baseItem, extraParams);
                break;
            case "webview":
            case "blackboard":
                openWebView(activity, baseItem, extraParams);
                break;
            case "webviewExternal":
                navigateToExternalBrowser(activity, baseItem);
                break;
            case "promotions":
                openPromotions(activity, baseItem);
                break;
            case "speedDial":
                openPhoneScreen(activity, baseItem);
                break;
            case "QRPresence":
                openQReader(activity, baseItem);
                break;
            case "marks":
                openMarks(activity, baseItem);
                break;
            case "myExams":
                openExams(activity, baseItem);
                break;
            case "notifications":
                openNotifications(activity, baseItem);
                break;
            case "news":
                openNews(activity, baseItem);
                break;
            case "events":
                openEvents(activity, baseItem);
                break;
            case "challenges":
                openChallenges(activity, baseItem);
                break;
            case "calendar":
                openCalendar(activity, baseItem);
                break;
            case "timetable":
                openTimetable(activity, baseItem);
                break;
            case "contact":
                openContact(activity, baseItem);
                break;
            case "social":
                openSocial(activity, baseItem);
                break;
            case "form":
            case "forms":
                openForms(activity, baseItem);
                break;
            case "navText":
                openNavText(activity, baseItem);
                break;
            case "simpleText":
                openSimpleText(activity, baseItem);
                break;
            case "navList":
                openNavList(activity, baseItem);
                break;
            case "assistance":
                // Attendance takes its service URL from the app config, not from baseItem, and
                // leaves the caller running.
                launchAttendance(activity, AppInfoDataModel.getInstance().getAppConfig().getAssistance(), false);
                break;
            case "surveys":
                openSurveys(activity, baseItem);
                break;
            default:
                // DO NOTHING !!!
                break;
        }
    }

    /**
     * Sets up the shared auth commons with the application context before the helper is shown,
     * then passes the service URL under the serviceUrl key. When finishActivity is true the caller
     * is finished right after the helper has been asked to show.
     */
    public static void launchAttendance(Activity from, String url, boolean finishActivity) {
        TuiAuthInitialization.initAuthCommons(from.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceUrl", url);
        new AttendanceProviderHelper().show(from, params);
        if (Boolean.TRUE.equals(finishActivity)) {
            from.finish();
        }
    }

    /**
     * Tui library launcher
     *
     * @param from     Activity opening the TUI card
     * @param finished Whether the from activity is finished afterwards
     */
    public static void launchTUI(final Activity from, final boolean finished) {
        // Shows the card only when enrolment is switched on or the config carries a non-empty URL
        // for it; when neither holds, the method returns without logging anything.
        AppInfoDataModel infoDataModel = AppInfoDataModel.getInstance();
        if (infoDataModel != null) {
            AppInfoResponse appInfoResponse = infoDataModel.getAppConfig();
            if (appInfoResponse != null) {
                if (Configuration.getInstance().isEnrollmentActivated() || (appInfoResponse.getUrlSeldatro() != null && !appInfoResponse.getUrlSeldatro().isEmpty())) {
                    // The analytics event and Commons.enableEnrolment run before the card is
                    // shown, so both happen even when showing it fails.
                    logTuiEvent(from);
                    Commons.enableEnrolment();
                    // Any exception from the viewer is logged and swallowed; the caller is still
                    // finished afterwards when finished is true.
                    try {
                        TuiViewer.showDefaultCard(from);
                    } catch (Exception e) {
                        AppLog.e(TAG, "launchTUI: " + e.getMessage());
                    }
                    if (Boolean.TRUE.equals(finished)) {
                        from.finish();
                    }
                }
            } else {
                AppLog.e("launchTUI", "urlSeldatro is EMPTY");
            }
        } else {
            AppLog.e("launchTUI", "AppDataModel not exist");
        }
    }

    /**
     * Opens the directory feature from the on-demand module dynDirectory. If the module is
     * installed the screen starts at once; otherwise an install is requested and the screen starts
     * when the install checker reports the module. activity must be a BaseActivity, because the
     * loader calls and the start method cast to it.
     */
    private static void openDirectory(final Activity activity, final BaseItem baseItem) {
        final String dynFeatureDirectory = "dynDirectory";
        SplitInstallRequest request =
                SplitInstallRequest
                        .newBuilder()
                        .addModule(dynFeatureDirectory)
                        .build();

        final SplitInstallManager splitInstallManager = AppCrueApplication.getAppInstance().getSplitInstallManager();

        if (!splitInstallManager.getInstalledModules().contains(dynFeatureDirectory)) {

            // The success listener fires when the install session has started, not when it has
            // finished, so it only shows the loader. The complete listener hands over to the
            // install checker, and the failure listener shows a no-internet toast and hides the
            // loader.
            splitInstallManager
                    .startInstall(request)
                    .addOnSuccessListener(sessionId -> onDirectoryInstallStarted(activity, sessionId))
                    .addOnCompleteListener(task -> onDirectoryInstallComplete(splitInstallManager, baseItem, activity, task))
                    .addOnFailureListener(e -> onDirectoryInstallFailed(activity, e));

        } else {
            BaseActivity baseActivity = (BaseActivity) activity;
            startDirectoryActivity(baseActivity, baseItem);
        }
    }

    private static void onDirectoryInstallStarted(Activity activity, Integer sessionId) {
        // Posted to the main looper so the loader's view changes run on the UI thread, whatever
        // thread delivers the listener.
        new Handler(Looper.getMainLooper()).post(() -> showDirectoryLoader(activity));
    }

    private static void showDirectoryLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(true);
    }

    private static void onDirectoryInstallComplete(SplitInstallManager splitInstallManager, BaseItem baseItem, Activity activity, Task<Integer> task) {
        // A failed task stops here; the user-facing feedback for that case comes from the failure
        // listener.
        if (!task.isSuccessful()) {
            return;
        }
        installAndOpenDirectory(splitInstallManager, "dynDirectory", baseItem, (BaseActivity) activity);
    }

    /**
     * The no-internet toast is shown for any failure to start the install, whatever its cause.
     */
    private static void onDirectoryInstallFailed(Activity activity, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_LONG).show();
        new Handler(Looper.getMainLooper()).post(() -> hideDirectoryLoader(activity));
    }

    private static void hideDirectoryLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(false);
    }

    private static void installAndOpenDirectory(SplitInstallManager splitInstallManager,
                                                String moduleName, final BaseItem baseItem, BaseActivity activity) {
        // Polls for the module with a limit of 20, its unit set by DynamicFeatureInstallChecker.
        // onInstalled and onTimeout switch to the UI thread with runOnUiThread before starting the
        // screen or showing the toast.
        new DynamicFeatureInstallChecker(splitInstallManager, moduleName, 20, new DynamicFeatureInstallChecker.Callback() {

            @Override
            public void onInstalled() {
                AppLog.i(NavigationManager.TAG, "openDirectoryDynView - onInstalled");
                activity.runOnUiThread(() -> showDirectory(activity, baseItem));
            }

            private void showDirectory(BaseActivity activity, BaseItem baseItem) {
                startDirectoryActivity(activity, baseItem);
                activity.showLoader(false);
            }

            @Override
            public void onTimeout() {
                AppLog.i(NavigationManager.TAG, "openDirectoryDynView - onTimeout");
                activity.runOnUiThread(() -> showNotInstalled(activity));
            }

            private void showNotInstalled(BaseActivity activity) {
                // Both the timeout and the installed paths end by hiding the loader that was shown
                // when the install began.
                Toast.makeText(activity, "No se encontró instalada la feature!!!", Toast.LENGTH_LONG).show();
                activity.showLoader(false);
            }
        }).start();

    }

    /**
     * Classes of an on-demand module cannot be referenced from the base app at compile time, so
     * the activity is named by package and class string; both must match the module's manifest, or
     * startActivity throws ActivityNotFoundException.
     */
    private static void startDirectoryActivity(BaseActivity activity, BaseItem baseItem) {
        Intent i = new Intent();
        i.setClassName("com.caltemex.upsa", "net.cyritro.dyndirectory.ui.activities.mvvm.view.DirSearchActivity");
        // The item travels under BASE_ITEM_DIRECTORY instead of BASE_INFO_ITEM, so the directory
        // screen must read that key.
        i.putExtra("BASE_ITEM_DIRECTORY", baseItem);
        activity.startActivity(i);
        // Hides the loader on every path into the directory, including the already-installed path
        // where it was never shown.
        activity.showLoader(false);
    }

    /**
     * Same install-then-open flow as openDirectory, for the dynMessageDiffusion module; no item is
     * passed on to the screen.
     */
    private static void openMessageDiffusion(final Activity activity) {
        final String dynFeatureMessageDiffusion = "dynMessageDiffusion";
        SplitInstallRequest request =
                SplitInstallRequest
                        .newBuilder()
                        .addModule(dynFeatureMessageDiffusion)
                        .build();

        final SplitInstallManager splitInstallManager = AppCrueApplication.getAppInstance().getSplitInstallManager();

        if (!splitInstallManager.getInstalledModules().contains(dynFeatureMessageDiffusion)) { // module not installed

            splitInstallManager
                    .startInstall(request)
                    .addOnSuccessListener(sessionId -> onMessagesInstallStarted(activity, sessionId))
                    .addOnCompleteListener(task -> onMessagesInstallComplete(splitInstallManager, activity, task))
                    .addOnFailureListener(e -> onMessagesInstallFailed(activity, e));
        } else {
            BaseActivity baseActivity = (BaseActivity) activity;
            startMessageDiffusionActivity(baseActivity);
        }
    }

    private static void onMessagesInstallStarted(Activity activity, Integer sessionId) {
        // Posted to the main looper for the same reason as the directory loader.
        new Handler(Looper.getMainLooper()).post(() -> showMessagesLoader(activity));
    }

    private static void showMessagesLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(true);
    }

    private static void onMessagesInstallComplete(SplitInstallManager splitInstallManager, Activity activity, Task<Integer> task) {
        if (!task.isSuccessful()) {
            return;
        }
        installAndOpenMessageDiffusion(splitInstallManager, "dynMessageDiffusion", (BaseActivity) activity);
    }

    private static void onMessagesInstallFailed(Activity activity, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_LONG).show();
        new Handler(Looper.getMainLooper()).post(() -> hideMessagesLoader(activity));
    }

    private static void hideMessagesLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(false);
    }

    private static void installAndOpenMessageDiffusion(SplitInstallManager splitInstallManager,
                                                       String moduleName, BaseActivity activity) {
        // Same polling as the directory flow, with the same limit of 20 and the same UI-thread
        // switch.
        new DynamicFeatureInstallChecker(splitInstallManager, moduleName, 20, new DynamicFeatureInstallChecker.Callback() {
            @Override
            public void onInstalled() {
                AppLog.i(NavigationManager.TAG, "openDirectoryDynView - onInstalled");
                activity.runOnUiThread(() -> showMessageDiffusion(activity));
            }

            private void showMessageDiffusion(BaseActivity activity) {
                startMessageDiffusionActivity(activity);
                activity.showLoader(false);
            }

            @Override
            public void onTimeout() {
                AppLog.i(NavigationManager.TAG, "openMsgDiffDynView - onTimeout");
                activity.runOnUiThread(() -> showNotInstalled(activity));
            }

            private void showNotInstalled(BaseActivity activity) {
                Toast.makeText(activity, "No se encontró instalada la feature!!!", Toast.LENGTH_LONG).show();
                activity.showLoader(false);
            }
        }).start();

    }

    private static void startMessageDiffusionActivity(BaseActivity activity) {
        Intent i = new Intent();
        // Started by class name for the same reason as the directory screen; no extras are sent.
        i.setClassName("com.caltemex.upsa", "net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity");
        activity.startActivity(i);
        activity.showLoader(false);
    }

    /**
     * Goes ahead only when the config holds the symposium API key, endpoint and partner id; if any
     * of them is null a warning is logged and nothing opens. Otherwise it follows the directory
     * install flow for dynSymposium.
     */
    private static void openSymposium(Activity activity) {
        if (AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey() != null
                && AppInfoDataModel.getInstance().getAppConfig().getSymposiumEndPoint() != null
                && AppInfoDataModel.getInstance().getAppConfig().getSymposiumPartnerId() != null) {
            final String dynFeatureSymposium = "dynSymposium";
            SplitInstallRequest request =
                    SplitInstallRequest
                            .newBuilder()
                            .addModule(dynFeatureSymposium)
                            .build();

            final SplitInstallManager splitInstallManager = AppCrueApplication.getAppInstance().getSplitInstallManager();

            if (!splitInstallManager.getInstalledModules().contains(dynFeatureSymposium)) { // module not installed
                splitInstallManager
                        .startInstall(request)
                        .addOnSuccessListener(sessionId -> onSymposiumInstallStarted(activity, sessionId))
                        .addOnCompleteListener(task -> onSymposiumInstallComplete(splitInstallManager, activity, task))
                        .addOnFailureListener(e -> onSymposiumInstallFailed(activity, e));
            } else {
                BaseActivity baseActivity = (BaseActivity) activity;
                startSymposiumActivity(baseActivity);
            }
        } else {
            AppLog.w(TAG, "launchSymposiumComp: Symposium is not configured right, check symposium params in app_info service");
        }
    }

    private static void onSymposiumInstallStarted(Activity activity, Integer sessionId) {
        new Handler(Looper.getMainLooper()).post(() -> showSymposiumLoader(activity));
    }

    private static void showSymposiumLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(true);
    }

    private static void onSymposiumInstallComplete(SplitInstallManager splitInstallManager, Activity activity, Task<Integer> task) {
        if (!task.isSuccessful()) {
            return;
        }
        installAndOpenSymposium(splitInstallManager, "dynSymposium", activity);
    }

    private static void onSymposiumInstallFailed(Activity activity, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_LONG).show();
        new Handler(Looper.getMainLooper()).post(() -> hideSymposiumLoader(activity));
    }

    private static void hideSymposiumLoader(Activity activity) {
        ((BaseActivity) activity).showLoader(false);
    }

    private static void installAndOpenSymposium(SplitInstallManager splitInstallManager,
                                                String moduleName, Activity activity) {
        // Same polling as the other modules; the installed path relies on startSymposiumActivity
        // to hide the loader.
        new DynamicFeatureInstallChecker(splitInstallManager, moduleName, 20, new DynamicFeatureInstallChecker.Callback() {

            @Override
            public void onInstalled() {
                AppLog.i(NavigationManager.TAG, "openSymposiumDynView - onInstalled");
                activity.runOnUiThread(() -> showSymposium(activity));
            }

            private void showSymposium(Activity activity) {
                startSymposiumActivity((BaseActivity) activity);
            }

            @Override
            public void onTimeout() {
                AppLog.i(NavigationManager.TAG, "openSymposiumDynView - onTimeout");
                activity.runOnUiThread(() -> showNotInstalled(activity));
            }

            private void showNotInstalled(Activity activity) {
                Toast.makeText(activity, "No se encontró instalada la feature!!!", Toast.LENGTH_LONG).show();
                ((BaseActivity) activity).showLoader(false);
            }
        }).start();
    }

    /**
     * Starts the events screen of the symposium module by class name and hides the loader.
     */
    private static void startSymposiumActivity(BaseActivity activity) {
        Intent i = new Intent();
        i.setClassName("com.caltemex.upsa", "net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity");
        activity.startActivity(i);
        activity.showLoader(false);
    }

    private static void openSurveys(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, SurveysActivity.class, parameters, true);
    }

    /**
     * When a first extra bundle is given it is used as is, not copied, so BASE_INFO_ITEM is added
     * to the caller's own bundle object.
     */
    private static void openWebView(final Activity activity, final BaseItem baseItem, Bundle... extraParams) {
        Bundle parameters = new Bundle();
        if (extraParams != null && extraParams.length > 0) {
            parameters = extraParams[0];
        }
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        // Custom tabs are used only when the build enables them and the item's method is exactly
        // "GET" (case-sensitive); any other method value goes to the in-app WebViewActivity.
        if (BuildConfig.CUSTOM_TABS && baseItem.getMethod().equals("GET")) {
            CustomTabLauncher.openCustomTab(activity, parameters);
        } else {
            NavigationManager.navigateToActivity(activity, WebViewActivity.class, parameters, true);
        }
    }


    private static void openQReader(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();

        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, QReaderActivity.class, parameters, true);
    }


    private static void openMarks(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();

        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, MarksActivity.class, parameters, true);
    }

    private static void openExams(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();

        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, ExamsActivity.class, parameters, true);
    }

    private static void openNews(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, NewsActivity.class, parameters, true);
    }

    private static void openEvents(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, EventsActivity.class, parameters, true);
    }

    private static void openChallenges(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, ChallengesActivity.class, parameters, true);
    }

    private static void openCalendar(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, CalendarActivity.class, parameters, true);
    }

    private static void openTimetable(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, TimetableActivity.class, parameters, true);
    }

    private static void openContact(final Activity activity,
                                    final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, ContactActivity.class, parameters, true);
    }

    private static void openSocial(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, SocialActivity.class, parameters, true);
    }

    private static void openForms(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, FormActivity.class, parameters, true);
    }

    private static void openNavText(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, NavTextActivity.class, parameters, true);
    }

    private static void openSimpleText(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, SimpleTextActivity.class, parameters, true);
    }

    private static void openNavList(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);

        NavigationManager.navigateToActivity(activity, NavListActivity.class, parameters, true);
    }

    private static void openNotifications(final Activity activity, final BaseItem baseItem) {
        final Bundle parameters = new Bundle();
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, NotificationsActivity.class, parameters, true);
    }

    /**
     * Like openWebView, the caller's first extra bundle is reused and receives the item before
     * PublicInfoActivity starts.
     */
    private static void openPublicInfo(final Activity activity, final BaseItem baseItem, Bundle... extraParams) {
        Bundle parameters = new Bundle();
        if (extraParams != null && extraParams.length > 0) {
            parameters = extraParams[0];
        }
        parameters.putParcelable(BASE_INFO_ITEM, baseItem);
        NavigationManager.navigateToActivity(activity, PublicInfoActivity.class, parameters, true);
    }

    /**
     * Launches another installed app by its package name, or opens its store page when no launcher
     * activity for that package is found.
     */
    private static void openInstalledApp(final Activity activity, final BaseItem baseItem) {
        final PackageManager manager;
        final List<ResolveInfo> apps;
        final Intent mainIntent;
        ActivityInfo activityInfo = null;

        manager = activity.getPackageManager();
        mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Lists the activities that appear in the launcher, subject to the platform's package
        // visibility rules, so an app that is installed but not visible here falls through to the
        // store page.
        apps = manager.queryIntentActivities(mainIntent, 0);

        if (apps.size() > 0) {

            // The loop has no break, so if the package has several launcher activities, the last
            // one in the list is used.
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).activityInfo.packageName
                        .equals(baseItem.getPackageApp())) {
                    activityInfo = apps.get(i).activityInfo;
                }
            }

            if (activityInfo != null) {
                // An explicit component with MAIN, LAUNCHER and RESET_TASK_IF_NEEDED opens the app
                // the way a launcher tap would; NEW_TASK puts it in its own task.
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                activity.startActivity(intent);
            } else {
                AppLog.e(TAG, "App: the launchIntent is null");
                // No launcher activity matched the package: falls back to the store details URI
                // built from MARKET_PATTERN and the item's package name.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(MARKET_PATTERN
                        + baseItem.getPackageApp()));
                activity.startActivity(intent);
            }
        } else {
            // No launcher apps found: open the market page
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.setData(Uri.parse(MARKET_PATTERN
                    + baseItem.getPackageApp()));
            activity.startActivity(mainIntent);
        }
    }

    /**
     * Restart Home activity from any point in the app
     *
     * @param activity Activity starting the home screen
     */
    public static void restartHomeActivity(Activity activity) {
        // Clears the application's cached home info before the restart, so HomeActivity starts
        // without it.
        AppCrueApplication.getAppInstance().setHomeInfo(null);

        Intent intent = new Intent(activity, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Home becomes the only
        // screen and the caller needs no explicit finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
