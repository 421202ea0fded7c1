/*
 * Keeps the app's chosen language in the default SharedPreferences and applies it to the Context's
 * resources. One shared instance holds the latest Context and the working Configuration, and its
 * methods read these through the static instance, so getInstance must be called before any other
 * method. setLocale saves the choice first and then rewrites the resource configuration. onAttach
 * applies the saved choice again, and getLocaleAppConfig picks a default for each key when nothing
 * is stored.
 */
package net.cyritro.libuniversiacore;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleHelper {

    private static LocaleHelper mInstance;

    private Context mContext;
    private Configuration mConfiguration;
    private String mLocaleValue;

    /**
     * Preference key; a missing entry reads as DEF_LANGUAGE, which means no language has been
     * chosen yet.
     */
    private final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static final String DEF_LANGUAGE = "";

    private final Set<String> UNIV_CA = new HashSet<String>() {{
        add("ua");
        add("udl");
        add("udg");
        add("uib");
        add("urv");
        add("url");
    }};
    private final Set<String> UNIV_GL = new HashSet<String>() {{
        add("usc");
        add("uvigo");
    }};
    private final Set<String> UNIV_EU = new HashSet<String>() {{
        add("udeusto");
    }};

    public LocaleHelper() {}

    public static LocaleHelper getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new LocaleHelper();
        }
        // The Context is replaced on every call, so later operations act on whichever Context was
        // passed most recently.
        mInstance.mContext = context;
        return mInstance;
    }

    public void onAttach(Context context) {
        String lang = getPersistedData();
        setLocale(lang);
    }

    public String getLanguage() {
        return getPersistedData();
    }

    public String getLanguageName() {
        String language = getLanguage();
        Locale locale = new Locale(language);
        return locale.getDisplayLanguage(locale);
    }

    public void setLocale(String language) {
        mInstance.mLocaleValue = language;
        persist();
        updateResourcesLegacy();
    }

    public String getPersistedData() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mInstance.mContext);
        return sharedPreferences.getString(SELECTED_LANGUAGE, DEF_LANGUAGE);
    }

    private void persist() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mInstance.mContext).edit();
        editor.putString(SELECTED_LANGUAGE, mInstance.mLocaleValue);
        editor.apply();
    }

    public String getLocaleAppConfig(String appPackageNameProd) {
        String localePersisted = mInstance.getLanguage();
        String localeAppConfig = "";
        // Only an empty stored value selects a default. The ca, gl and eu defaults are saved
        // through setLocale, but the es fallback is not stored, so it is worked out again on the
        // next call. For example, key usc with nothing stored returns gl and saves it.
        if("".equals(localePersisted)) {
            if (UNIV_CA.contains(appPackageNameProd)) {
                localeAppConfig = "ca";
                mInstance.setLocale(localeAppConfig);
            } else if (UNIV_GL.contains(appPackageNameProd)) {
                localeAppConfig = "gl";
                mInstance.setLocale(localeAppConfig);
            } else if (UNIV_EU.contains(appPackageNameProd)){
                localeAppConfig = "eu";
                mInstance.setLocale(localeAppConfig);
            } else {
                localeAppConfig = "es";
            }
        } else {
            localeAppConfig = mInstance.getLanguage();
        }
        return localeAppConfig;
    }

    private void updateResourcesLegacy() {
        Locale locale = new Locale(mInstance.mLocaleValue);

        Resources resources = mInstance.mContext.getResources();
        // The configuration must be fetched before setSystemLocale runs, because that method
        // writes the new locale into it.
        mConfiguration = resources.getConfiguration();
        setSystemLocale(locale);
        // This also changes the JVM-wide default Locale, which affects formatting done anywhere in
        // the process.
        Locale.setDefault(locale);

        updateConfiguration();
        resources.updateConfiguration(mConfiguration, resources.getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateConfiguration() {
        mInstance.mContext.createConfigurationContext(mConfiguration);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void setSystemLocale(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mConfiguration.setLocale(locale);
        } else {
            mConfiguration.locale = locale;
        }
    }
}
