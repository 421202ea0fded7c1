package com.caltemex.features.customtab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.caltemex.R;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;

/**
 * Helper class that launch the CustomTab on start.
 * This class is the responsible to log the analytics usage on custom tab
 */
public class CustomTabLauncher {

    public static final String TAG = "CustomTabLauncher";

    /**
     * Key under which callers pass a whole BaseItem; when present it takes precedence over
     * separate "nameKey" and "urlKey" entries.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Shared static state: the last call to setLaunchParams wins, so concurrent launches overwrite
     * each other's params and item.
     */
    private static Bundle launchParams;

    // BaseItem object
    private static BaseItem baseItem;

    /**
     * Private constructor
     */
    private CustomTabLauncher() {
        // Throwing rather than leaving the body empty also blocks instantiation through
        // reflection.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Set the params to launch the customTab
     *
     * @param params Params to launch the custom tab
     */
    public static void setLaunchParams(Bundle params) {
        // A null bundle is stored as is, and baseItem keeps its value from the previous launch.
        CustomTabLauncher.launchParams = params;
        if (launchParams != null) {
            if (launchParams.containsKey(BASE_INFO_ITEM)) {
                baseItem = launchParams.getParcelable(BASE_INFO_ITEM);
                // Copies the item's name and URL back into the bundle so logAnalytics can read the
                // same keys on either input path.
                launchParams.putString("nameKey", baseItem.getName());
                launchParams.putString("urlKey", baseItem.getUrl());
            } else {
                // Built from the name and URL keys; a missing one stays null rather than taking
                // the previous launch's value.
                baseItem = new BaseItem();
                baseItem.setName(launchParams.getString("nameKey"));
                baseItem.setUrl(launchParams.getString("urlKey"));
            }
        }

    }

    /**
     * Log the usage of the custom tab.
     *
     * @param context Context
     */
    public static void logAnalytics(Context context) {
        // Requires setLaunchParams to have stored a non-null bundle first; missing keys simply
        // yield null values.
        Bundle params = new Bundle();
        params.putString("name", launchParams.getString("nameKey"));
        params.putString("url", launchParams.getString("urlKey"));

        // item identifier
        if (launchParams.containsKey("idKey")) {
            // The identifier may arrive as an Integer or a String and keeps its type in the event;
            // any other type is dropped.
            if (launchParams.get("idKey") instanceof Integer) {
                params.putInt("identifier", launchParams.getInt("idKey"));
            } else if (launchParams.get("idKey") instanceof String) {
                params.putString("identifier", launchParams.getString("idKey"));
            }
        } else if (launchParams.containsKey("message_id")) {
            // "message_id" is consulted only when "idKey" is absent.
            params.putString("identifier", launchParams.getString("message_id"));
        }

        // origin item type
        params.putString("originItemType",
                launchParams.getString("sourceKey"));

        // Custom tab opens are reported as the generic "webview" screen.
        params.putString("screenName", "webview");

        Analytics
                .getInstance(context)
                .logEvent("openScreen", params, "Produccion");
    }

    /**
     * Open the custom tab
     *
     * @param activity Activity
     * @param params   Params to launch the custom tab
     */
    public static void openCustomTab(Activity activity, Bundle params) {
        // set params
        setLaunchParams(params);
        // log analytics
        logAnalytics(activity.getApplicationContext());

        // Analytics is logged before the launch, so an open that fails below is still counted.
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // Dark mode only changes the toolbar to black; otherwise the browser's default colors
        // apply.
        if (Global.isDarkModeEnabled(activity)) {
            CustomTabColorSchemeParams darkColorScheme =
                    new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(Color.BLACK)
                            .build();

            intentBuilder.setDefaultColorSchemeParams(darkColorScheme);
        }

        intentBuilder.setShowTitle(true);

        // Null when the params carried no URL; the launch below then fails into the error toast.
        String url = baseItem.getUrl();

        // Attempt to dispatch the Intent.
        String customTabsPackage = CustomTabsHelper.getPackageNameToUse(activity, url);

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        // Pins the intent to the package chosen by CustomTabsHelper for this URL.
        customTabsIntent.intent.setPackage(customTabsPackage);
        try {
            // Any launch failure is caught, so the user sees a toast and the caller never gets an
            // exception.
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        } catch (Exception e) {
            NavigationManager.showCustomToast(activity, activity.getResources().getString(R.string.WEB_VIEW_ERROR_MESSAGE), Toast.LENGTH_LONG);
            logLoadError(e.toString(), url);
        }

    }

    /**
     * Log error on load custom tab
     *
     * @param message Error message
     * @param url     on error
     */
    private static void logLoadError(String message, String url) {
        // Crashlytics receives the literal string "null" when there is no URL.
        AppCrueFirebaseCrashlyticsLogger
                .getInstance()
                .addCustomKey("Message", message)
                .addCustomKey("Url", (url == null) ? "null" : url)
                .logException(TAG, "Loading custom tab error");
    }
}
