package org.dratalia.mobile.sigmacore.locale;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

/**
 * Applies the language and country forced by LibraryConfiguration to the library's screens.
 */
public final class UtilLocale {

    private UtilLocale() {
    }

    /**
     * @return the forced locale, or null when no language is forced.
     */
    public static Locale getForcedLocale(Context context) {
        PreferencesWrapper preferences = new PreferencesWrapper(context);
        String language = preferences.getString("FORCED_LANGUAGE", null);
        if (language == null || language.isEmpty()) return null;
        String country = preferences.getString("FORCED_COUNTRY", null);
        return new Locale(language.toLowerCase(Locale.ROOT), country == null ? "" : country);
    }

    public static Context wrap(Context base) {
        Locale locale = getForcedLocale(base);
        if (locale == null) return base;
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * An activity shown in the forced locale.
     */
    public static class ContextLocaleActivity extends AppCompatActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            super.attachBaseContext(wrap(newBase));
        }
    }
}
