package com.caltemex.features.customtab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the browser that opens a custom tab.
 */
public class CustomTabsHelper {

    private CustomTabsHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * @return the package of a browser that handles the URL and supports custom tabs, the user's
     * default browser first; null when there is none, so the system chooses.
     */
    public static String getPackageNameToUse(Context context, String url) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url != null ? url : "http://"));
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, PackageManager.MATCH_ALL);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : handlers) {
            packages.add(info.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packages, false);
    }
}
