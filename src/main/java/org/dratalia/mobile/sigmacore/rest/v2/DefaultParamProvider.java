/*
 * Builds the same default request parameters as the rest package's provider, but for
 * RestController. It chooses language and country differently: each starts from the device locale
 * and is replaced on its own by the FORCED_LANGUAGE or FORCED_COUNTRY preference that
 * LibraryConfiguration writes. The INTERNAL_LOCALE_API value is not read here.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public class DefaultParamProvider implements RestController.RestParamProvider {
    private final String appVersionName;
    private final String appVersionCode;
    protected final PreferencesWrapper preferences;

    public DefaultParamProvider(Context context) {
        // A failed package lookup is logged and leaves the version name "" and the version code
        // "-1".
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

    @Override
    public Map<String, String> getDefaults() {
        Locale sysLocale = Locale.getDefault();

        Map<String, String> params = new HashMap<>();
        params.put("multi", "true");
        params.put("av", appVersionName);
        params.put("avc", appVersionCode);

        // A null default means a missing key keeps the device value. For example, a stored "EN"
        // with no forced country sends idioma "EN" and the device country as pais. Forced values
        // keep the case they were stored in, and LibraryConfiguration.forcedLanguage stores them
        // uppercased, while Locale.getLanguage() gives lowercase.
        String forcedLanguage = preferences.getString("FORCED_LANGUAGE",null);
        String forcedCountry = preferences.getString("FORCED_COUNTRY",null);

        Log.d("JPSCORE","LOCALE LAN"+forcedLanguage);
        Log.d("JPSCORE","LOCALE COUNTRY"+forcedCountry);

        if (forcedCountry != null){
            params.put("pais", forcedCountry);
        } else {
            params.put("pais", sysLocale.getCountry());
        }

        if(forcedLanguage != null){
            params.put("idioma", forcedLanguage);
        } else {
            params.put("idioma", sysLocale.getLanguage());
        }

        params.put("sv", android.os.Build.VERSION.RELEASE);

        params.put("os", "ANDROID");
        params.put("nid", Build.SERIAL);

        // perfilActivo is sent only when a non-empty profile is stored.
        String lastProfile = preferences.getLastProfile();
        if (lastProfile != null && !lastProfile.isEmpty())
            params.put("perfilActivo", lastProfile);

        // The pocket credentials are sent only in external mode, taken from ConnectionConfig at
        // call time.
        ConnectionConfig connectionConfig = ConnectionConfig.getInstance();
        if (connectionConfig.EXTERNAL) {
            params.put("pocket", "true");
            params.put("pocket_id", connectionConfig.getUserID());
            params.put("pocket_token", connectionConfig.getUserToken());
        }
        return params;
    }
}
