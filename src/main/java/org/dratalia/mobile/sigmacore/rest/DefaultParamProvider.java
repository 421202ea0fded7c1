/*
 * Builds the default query parameters sent with REST requests: app and OS version, device serial,
 * language and country, the last active profile, and the external user's ID and token when
 * ConnectionConfig is in external mode. Language and country come from the API locale that
 * LibraryConfiguration stores under INTERNAL_LOCALE_API, with the device locale used when it is
 * unset.
 */
package org.dratalia.mobile.sigmacore.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public class DefaultParamProvider implements ParamProvider {
    private final String appVersionName;
    private final String appVersionCode;
    protected final PreferencesWrapper preferences;

    public DefaultParamProvider(Context context) {
        // If the package lookup throws, the error is logged and the version name becomes "" and
        // the version code "-1".
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Log.e("DefaultParamProvider", "", e);
        }
        appVersionName = pInfo != null ? pInfo.versionName : "";
        appVersionCode = pInfo != null ? String.valueOf(pInfo.versionCode) : "-1";
        preferences = new PreferencesWrapper(context);
    }

    /**
     * An empty stored value gives the device locale. "en-GB" splits at the first hyphen into
     * language "en" and country "GB", and "fr" gives a locale with an empty country, so pais is
     * sent empty.
     */
    private Locale getApiLocale() {
        String localeString = preferences.getString("INTERNAL_LOCALE_API", "");
        Locale locale;
        if (localeString.isEmpty()) {
            locale = Locale.getDefault();
        } else if (localeString.contains("-")) {
            locale = new Locale(localeString.substring(0, localeString.indexOf("-")), localeString.substring(localeString.indexOf("-") + 1, localeString.length()));
        } else {
            locale = new Locale(localeString);
        }
        return locale == null ? Locale.getDefault() : locale;
    }

    /**
     * Builds a new HashMap on every call, and the locale is re-read from preferences each time, so
     * a later updateApiLocale takes effect on the next request.
     */
    @Override
    public Map<String, String> getDefaults() {
        Locale sysLocale = getApiLocale();

        Map<String, String> params = new HashMap<>();
        params.put("multi", "true");
        params.put("av", appVersionName); // App Version Name
        params.put("avc", appVersionCode); // App Version Code
        params.put("sv", android.os.Build.VERSION.RELEASE); // System Version
        params.put("os", "ANDROID"); // Operative System
        params.put("pais", sysLocale.getCountry()); // Country
        params.put("idioma", sysLocale.getLanguage()); // Language
        params.put("nid", Build.SERIAL); // Build Serial

        // perfilActivo is left out when no profile is stored or the stored one is empty.
        String lastProfile = preferences.getLastProfile();
        if (lastProfile != null && !lastProfile.isEmpty())
            params.put("perfilActivo", lastProfile); // Active profile

        // The pocket parameters are added only when ConnectionConfig.EXTERNAL is set, using the ID
        // and token held by ConnectionConfig.
        ConnectionConfig connectionConfig = ConnectionConfig.getInstance();
        if (connectionConfig.EXTERNAL) {
            params.put("pocket", "true");
            params.put("pocket_id", connectionConfig.getUserID());
            params.put("pocket_token", connectionConfig.getUserToken());
        }
        return params;
    }
}
